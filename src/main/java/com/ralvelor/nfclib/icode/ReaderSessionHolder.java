/*
 * Holds a single static reader session. init builds it from the given modules and captures the
 * card UID from the reader's protocol details at that moment. getInstance returns the most
 * recently built holder, or null before init.
 */
package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.interfaces.IApduHandler;

final class ReaderSessionHolder {

    private final CustomModules modules;

    private final byte[] uid;
    private static ReaderSessionHolder instance;

    static ReaderSessionHolder getInstance() {
        return instance;
    }

    private ReaderSessionHolder(CustomModules modules) {
        this.modules = modules;
        this.uid = modules.getTransceive().getReader().getProtocolDetails().uid;
    }

    static void init(CustomModules modules) {
        // Each call replaces the previous holder.
        instance = new ReaderSessionHolder(modules);
    }

    public final CustomModules getModules() {
        return this.modules;
    }

    final byte[] getUid() {
        return this.uid;
    }

    final IApduHandler getApduHandler() {
        return this.modules.getTransceive();
    }
}
