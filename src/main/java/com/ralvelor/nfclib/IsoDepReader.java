/*
 * Adapts an Android IsoDep connection to the library's reader interface, turning each IOException
 * into an NxpNfcLibException so callers deal with one unchecked exception type. ATQA and SAK are
 * supplied at construction and combined with values read from IsoDep into a ProtocolDetails object
 * that is built on first request and cached.
 */
package com.ralvelor.nfclib;

import android.nfc.tech.IsoDep;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.IReader;

import java.io.IOException;

/**
 * Reader that exchanges data with the card through {@link IsoDep}.
 */
public class IsoDepReader implements IReader {
    private IsoDep isoDep;
    private byte[] atqa;
    private short sak = -1;
    private ProtocolDetails details = null;

    public IsoDepReader(IsoDep customModules, byte[] atqa, short sak) {
        super();
        this.isoDep = customModules;
        this.atqa = atqa;
        this.sak = sak;
    }

    @Override
    public void connect() {
        try {
            isoDep.connect();
        } catch (IOException e) {
            // Unlike the other methods here, this keeps the IOException as the cause as well as
            // its message.
            throw new NxpNfcLibException(e, e.getMessage());
        }
    }

    @Override
    public void close() {
        try {
            isoDep.close();
        } catch (IOException e) {
            throw new NxpNfcLibException(e.getMessage());
        }
    }

    @Override
    public boolean isConnected() {
        return isoDep.isConnected();
    }

    @Override
    public void setTimeout(long timeout) {
        // Narrowed to int, so values above Integer.MAX_VALUE wrap; for example 3000000000 becomes
        // -1294967296.
        isoDep.setTimeout((int) timeout);
    }

    @Override
    public long getTimeout() {
        return isoDep.getTimeout();
    }

    @Override
    public byte[] transceive(byte[] data) {
        try {
            return isoDep.transceive(data);
        } catch (IOException e) {
            throw new NxpNfcLibException(e.getMessage());
        }
    }

    @Override
    public ProtocolDetails getProtocolDetails() {
        // Filled once; later calls return the same object, so the details reflect the tag as read
        // on the first call.
        if (this.details == null) {
            this.details = new ProtocolDetails();
            this.details.atqa = atqa;
            this.details.historicalBytes = isoDep.getHistoricalBytes();
            this.details.uid = isoDep.getTag().getId();
            this.details.maxTransceiveLength = isoDep.getMaxTransceiveLength();
            this.details.sak = sak;
        }
        return this.details;
    }
}
