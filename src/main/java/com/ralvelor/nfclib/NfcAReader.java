/*
 * Adapts an Android NfcA connection to the library's reader interface, rethrowing each IOException
 * as an NxpNfcLibException that carries only its message. Protocol details are read entirely from
 * NfcA on the first getProtocolDetails call and cached in one object that is reused afterwards.
 */
package com.ralvelor.nfclib;

import android.nfc.tech.NfcA;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.IReader;

import java.io.IOException;

/**
 * Reader that exchanges data with the card through {@link NfcA}.
 */
public class NfcAReader implements IReader {
    private NfcA nfcA;

    private ProtocolDetails details = null;


    public NfcAReader(NfcA customModules) {
        super();
        this.nfcA = customModules;
    }

    @Override
    public void connect() {
        try {
            nfcA.connect();
        } catch (IOException e) {
            throw new NxpNfcLibException(e.getMessage());
        }
    }

    @Override
    public void close() {
        try {
            nfcA.close();
        } catch (IOException e) {
            throw new NxpNfcLibException(e.getMessage());
        }
    }

    @Override
    public boolean isConnected() {
        return nfcA.isConnected();
    }

    @Override
    public void setTimeout(long timeout) {
        // Cast to int, so timeouts beyond the int range wrap rather than clamp.
        nfcA.setTimeout((int) timeout);
    }

    @Override
    public long getTimeout() {
        return nfcA.getTimeout();
    }

    @Override
    public byte[] transceive(byte[] data) {
        try {
            return nfcA.transceive(data);
        } catch (IOException e) {
            throw new NxpNfcLibException(e.getMessage());
        }
    }

    @Override
    public ProtocolDetails getProtocolDetails() {
        // Lazily filled once; values read from NfcA are not refreshed on later calls.
        if (this.details == null) {
            this.details = new ProtocolDetails();
            this.details.atqa = nfcA.getAtqa();
            this.details.maxTransceiveLength = nfcA.getMaxTransceiveLength();
            // No historical bytes for this transport, unlike the IsoDep reader, so callers must
            // allow null here.
            this.details.historicalBytes = null;
            this.details.uid = nfcA.getTag().getId();
            this.details.sak = nfcA.getSak();
        }
        return this.details;
    }
}
