/*
 * Represents a PlusEV2SL1 card whose base behaviour comes from u2bb, optionally built around an
 * existing classic tag, while proximity check, ISO external authenticate, ISO select and reader
 * lookup all go to a u2bd delegate built from the same modules.
 */
package com.ralvelor.nfclib.plus;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.classic.IMFClassic;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.IReader;

final class u37a extends u2bb implements IPlusEV2SL1 {
    /**
     * Set in both constructors after the superclass constructor returns, so delegated calls reach
     * it only after construction, and the reader exposed here is the delegate's.
     */
    private u2bd delegate = null;

    public u37a(CustomModules module, IMFClassic classicTag) {
        super(module, classicTag);
        this.delegate = new u2bd(module);
    }

    public u37a(CustomModules module) {
        super(module);
        this.delegate = new u2bd(module);
    }

    @Override
    public final void proximityCheck(IKeyData keyData, int capabilities) {
        this.delegate.proximityCheck(keyData, capabilities);
    }

    @Override
    public final void isoExternalAuthenticate(IKeyData key) {
        this.delegate.isoExternalAuthenticate(key);
    }

    @Override
    public final void isoSelect(byte[] selectData, IKeyData keyData) {
        this.delegate.isoSelect(selectData, keyData);
    }

    @Override
    public final IReader getReader() {
        return this.delegate.getReader();
    }

    @Override
    public final CardType getType() {
        return CardType.PlusEV2SL1;
    }
}
