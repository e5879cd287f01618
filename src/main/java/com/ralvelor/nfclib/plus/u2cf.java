/*
 * Builds the card-details record for a card that reports itself as PlusEV1SL0, with the inherited
 * $$a flag set at construction. getCardDetails copies identity fields from inherited calls and the
 * reader, picks a memory size from the size enum, and fills the security-level label through
 * decodeBytes, whose reversal flag in the SL0 case depends on shared static counters. Those
 * counters, stateIndex and stateBase, are also stepped by getType, so the branches taken depend on
 * the order of earlier calls across all instances.
 */
package com.ralvelor.nfclib.plus;

import com.codec.state.ApduCodecState;
import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.ProtocolDetails;
import com.ralvelor.nfclib.TotalMemSize;

import java.io.UnsupportedEncodingException;

class u2cf extends u2cb implements IPlusEV1SL0 {
    private static int stateIndex = 1;
    private static int stateBase = 0;
    private static char[] sourceChars = {};

    // Decodes an obfuscated string from the source table, driven by the given bit pattern, rotation, reversal and shift.
    private static String decodeBytes(boolean shouldReverse, int[] rotation, String encodedString) throws UnsupportedEncodingException {
        byte[] dataBytes = (byte[]) (encodedString != null ? encodedString.getBytes("") : encodedString);
        byte[] workingBytes;
        synchronized (ApduCodecState.lock) {
            int rotationOffset = 0;
            // The int array is read as start offset into sourceChars, output length, a per-char
            // subtrahend and a left-rotation amount, in that order, so it needs at least four
            // entries.
            int i = rotation[0];
            int length = rotation[1];
            int rotationLength = rotation[2];
            int rotationAmount = rotation[3];
            char[] baseChars = sourceChars;
            char[] workingChars = new char[length];
            System.arraycopy(baseChars, i, workingChars, 0, length);
            char[] rotatedChars = workingChars;
            // Each output char is twice the table char plus the matching byte when it equals 1
            // (any other byte counts as 0), minus the previous output char: table chars 65 and 66
            // with bytes 1 and 0 give 131, then 132 - 131 = 1.
            if (dataBytes != null) {
                char[] processedChars = new char[length];
                for (ApduCodecState.index = 0; ApduCodecState.index < length; ApduCodecState.index++) {
                    workingBytes = dataBytes;
                    if (workingBytes[ApduCodecState.index] == 1) {
                        processedChars[ApduCodecState.index] = (char) (((1 + (rotatedChars[ApduCodecState.index] << 1)) - rotationOffset) + 0);
                    } else {
                        processedChars[ApduCodecState.index] = (char) (((rotatedChars[ApduCodecState.index] << 1) - rotationOffset) + 0);
                    }
                    // Chains each result into the next step, so one changed char alters every
                    // later one.
                    rotationOffset = processedChars[ApduCodecState.index];
                    dataBytes = workingBytes;
                }
                rotatedChars = processedChars;
            }
            // Left rotation: length 5 and amount 2 turn abcde into cdeab.
            if (rotationAmount > 0) {
                char[] tempChars = new char[length];
                System.arraycopy(rotatedChars, 0, tempChars, 0, length);
                System.arraycopy(tempChars, 0, rotatedChars, length - rotationAmount, rotationAmount);
                System.arraycopy(tempChars, rotationAmount, rotatedChars, 0, length - rotationAmount);
            }
            if (shouldReverse) {
                char[] reversedChars = new char[length];
                for (ApduCodecState.index = 0; ApduCodecState.index < length; ApduCodecState.index++) {
                    reversedChars[ApduCodecState.index] = rotatedChars[(length - ApduCodecState.index) - 1];
                }
                rotatedChars = reversedChars;
            }
            // The subtraction runs last, after rotation and reversal, and subtracts rotation[2]
            // directly, the same value held in rotationLength.
            if (rotationLength > 0) {
                ApduCodecState.index = 0;
                while (ApduCodecState.index < length) {
                    rotatedChars[ApduCodecState.index] = (char) (rotatedChars[ApduCodecState.index] - rotation[2]);
                    ApduCodecState.index++;
                }
            }
            return new String(rotatedChars);
        }
    }

    u2cf(CustomModules customModules) {
        super(customModules);
        this.$$a = true;
    }

    @Override
    public IPlus.CardDetails getCardDetails() throws UnsupportedEncodingException {
        IPlus.CardDetails cardDetails = new IPlus.CardDetails();
        cardDetails.vendorID = 4;
        cardDetails.deliveryType = getDeliveryType();
        cardDetails.cardName = AndroidApduHandler();
        ProtocolDetails protocolDetails = getReader().getProtocolDetails();
        if (protocolDetails != null) {
            cardDetails.uid = protocolDetails.uid;
            cardDetails.atqa = protocolDetails.atqa;
            cardDetails.sak = protocolDetails.sak;
            cardDetails.maxTranscieveLength = protocolDetails.maxTransceiveLength;
            cardDetails.historicalBytes = protocolDetails.historicalBytes;
            // With stateBase at its initial 0 this sets stateIndex to 117.
            stateIndex = (stateBase + 117) % 128;
            int i = stateIndex % 2;
        }
        if (this.getDescription == TotalMemSize.FourK) {
            cardDetails.totalMemory = 4096;
        } else if (this.getDescription == TotalMemSize.TwoK) {
            // Odd parity reports 274 and even 2048; on a first call with protocol details present
            // stateIndex is 117, giving 118, which is even, so 2048.
            stateBase = (stateIndex + 1) % 128;
            cardDetails.totalMemory = stateBase % 2 != 0 ? 274 : 2048;
        }
        this.CARDPLATFORM = BuildConfig();
        if (this.CARDPLATFORM == IPlus.SecurityLevel.SL3) {
            cardDetails.securityLevel = decodeBytes(false, new int[]{}, "").intern();
        } else if (this.CARDPLATFORM == IPlus.SecurityLevel.SL0) {
            // Parity of this counter sets only the reversal flag for the SL0 label.
            stateIndex = (stateBase + 101) % 128;
            if (stateIndex % 2 == 0) {
                cardDetails.securityLevel = decodeBytes(true, new int[]{}, "").intern();
            } else {
                cardDetails.securityLevel = decodeBytes(false, new int[]{}, "").intern();
            }
        }
        return cardDetails;
    }

    @Override
    public CardType getType() {
        stateBase = (stateIndex + 105) % 128;
        int i = stateBase % 2;
        // The reported type is fixed at PlusEV1SL0; with stateIndex at its initial 1, stateBase
        // becomes 106 and then 104.
        CardType cardType = CardType.PlusEV1SL0;
        stateBase = (stateIndex + 103) % 128;
        if (stateBase % 2 != 0) {
            int i3 = 7 / 0;
        }
        return cardType;
    }
}
