// Stand-in for the NXP TapLinx Android SDK (vendored here as com.ralvelor.nfclib), a licence-keyed
// vendor library that no registry serves. Only the members the app calls. The licence check stays in
// force: registerActivity always refuses, and the card calls need a registered library.
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;

public class DESFireFactory {
    private static final DESFireFactory INSTANCE = new DESFireFactory();

    public static DESFireFactory getInstance() {
        return INSTANCE;
    }

    /** The card object talks through the registered library's transceive module. */
    public IDESFireEV3C getDESFireEV3C(CustomModules modules) {
        modules.getTransceive();
        throw new UnsupportedOperationException("DESFire EV3C commands need the vendor library");
    }
}
