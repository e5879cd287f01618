/*
 * Exposes PlusEV1SL3Card's SL3 operations under the IPlusEV2SL3 interface. Every override forwards
 * its arguments unchanged to the superclass and returns its result, with no added checks or state.
 * The overrides are final, and the class is final and package-private, so no other behaviour can
 * be supplied for these operations outside this package.
 */
package com.ralvelor.nfclib.plus;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.interfaces.IKeyData;

/*package private*/final class PlusEV2SL3Impl extends PlusEV1SL3Card implements IPlusEV2SL3 {
    /**
     * Construction is left entirely to PlusEV1SL3Card.
     */
    PlusEV2SL3Impl(CustomModules customModules) {
        super(customModules);
    }

    @Override
    public final void decrement(boolean requestMac, int blockNumber, int value) {
        super.decrement(requestMac, blockNumber, value);
    }

    @Override
    public final void increment(boolean requestMac, int blockNumber, int value) {
        super.increment(requestMac, blockNumber, value);
    }

    @Override
    public final void incrementTransfer(boolean requestMac, int sourceBlockNumber,
                              int targetBlockNumber, int value) {
        super.incrementTransfer(requestMac, sourceBlockNumber, targetBlockNumber, value);
    }

    @Override
    public final byte[] multiBlockRead(IPlusSL3.ReadMode readMode, int blockNumber, int numberOfBlocks) {
        // blockNumber and numberOfBlocks reach the superclass as given; no range check happens
        // here.
        return super.multiBlockRead(readMode, blockNumber, numberOfBlocks);
    }

    @Override
    public final void multiBlockWrite(IPlusSL3.WriteMode writeMode,
                            int blockNumber, int numBlocks, byte[] data) {
        super.multiBlockWrite(writeMode, blockNumber, numBlocks, data);
    }

    @Override
    public final void proximityCheck(IKeyData keyData, int generationalNumber) {
        super.proximityCheck(keyData, generationalNumber);
    }

    @Override
    public final byte[] read(IPlusSL3.ReadMode readMode, int blockNumber) {
        return super.read(readMode, blockNumber);
    }

    @Override
    public final ValueBlockInfo readValue(IPlusSL3.ReadMode readMode, int blockNumber) {
        return super.readValue(readMode, blockNumber);
    }

    @Override
    public final void restore(boolean requestMac, int blockNumber) {
        super.restore(requestMac, blockNumber);
    }

    @Override
    public final void write(IPlusSL3.WriteMode writeMode, int blockNumber, byte[] data) {
        super.write(writeMode, blockNumber, data);
    }

    @Override
    public final byte[] writeForTmcTmv(IPlusSL3.WriteMode writeMode, int blockNumber, byte[] tmc) {
        // The tmc bytes and the returned array pass straight through to and from the superclass.
        return super.writeForTmcTmv(writeMode, blockNumber, tmc);
    }

    @Override
    public final void writeValue(IPlusSL3.WriteMode writeMode, int blockNumber,
                           int value, byte incrDecrByteWithoutSign) {
        // This overload takes the value and the increment/decrement byte separately, while the
        // next one takes a ValueBlockInfo. Both forward to the matching superclass method.
        super.writeValue(writeMode, blockNumber, value, incrDecrByteWithoutSign);
    }

    @Override
    public final void writeValue(IPlusSL3.WriteMode writeMode, int blockNumber, ValueBlockInfo vbInfo) {
        super.writeValue(writeMode, blockNumber, vbInfo);
    }
}
