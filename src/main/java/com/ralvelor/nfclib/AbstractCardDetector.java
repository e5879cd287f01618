package com.ralvelor.nfclib;

import android.nfc.Tag;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Abstract hardware detection card handler. Must be extended to implement
 * card detection.
 *
 */
abstract class AbstractCardDetector implements CardDetector {

    private Tag tag;

    @Override
    public final void setTag(final Tag tag) {
        this.tag = tag;
    }

    public final Tag getTag() {
        return this.tag;
    }

    @Override
    public final void handleError(final RuntimeException tagException) {
        // NOTE: throw exception with the same content
        throw new NxpNfcLibException(tagException.getMessage());
    }

}
