/*
 * Assembles a card-details record for this card: vendor ID 4, delivery type and name from
 * inherited calls, protocol fields copied from the reader, memory size from the inherited size
 * enum, and a security-level label from decodeString chosen by the level BuildConfig() reports.
 * decodeString and getCardDetails share the static counters stateSeed and stateIndex, so their
 * values carry over between calls and across every instance.
 */
package com.ralvelor.nfclib.plus;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.codec.state.CodecUtils;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.ProtocolDetails;
import com.ralvelor.nfclib.TotalMemSize;

final class u2c8 extends if__2 implements IPlusSL3 {
    /**
     * Subtracted from every char in decodeString, so the net per-char shift is decodeOffset minus
     * this value.
     */
    private static int charOffset = 166;
    private static int stateSeed = 0;
    private static int stateIndex = 1;

    // Decodes an obfuscated string: shifts every char, then optionally rotates and reverses the result.
    private static String decodeString(String sourceString, int rotation, boolean shouldReverse, int decodeOffset, int length) {
        char[] encodedChars = (char[]) (sourceString != null ? sourceString.toCharArray() : sourceString);
        char[] decoded = new char[length];
        // The lock guards the loop counter and scratch values, which live in static fields of
        // CodecUtils shared with other decoders.
        synchronized (CodecUtils.lock) {
            for (CodecUtils.index = 0; CodecUtils.index < length; CodecUtils.index++) {
                CodecUtils.value = encodedChars[CodecUtils.index];
                decoded[CodecUtils.index] = (char) (CodecUtils.value + decodeOffset);
                decoded[CodecUtils.index] = (char) (decoded[CodecUtils.index] - charOffset);
            }
            // Left rotation by the given amount: with length 5 and rotation 2, abcde becomes
            // cdeab; rotation must not exceed length or arraycopy throws.
            if (rotation > 0) {
                CodecUtils.rotation = rotation;
                char[] rotated = new char[length];
                System.arraycopy(decoded, 0, rotated, 0, length);
                System.arraycopy(rotated, 0, decoded, length - CodecUtils.rotation, CodecUtils.rotation);
                System.arraycopy(rotated, CodecUtils.rotation, decoded, 0, length - CodecUtils.rotation);
            }
            // Reversal runs after rotation, so swapping the two steps would change the output.
            if (shouldReverse) {
                char[] reversed = new char[length];
                for (CodecUtils.index = 0; CodecUtils.index < length; CodecUtils.index++) {
                    reversed[CodecUtils.index] = decoded[(length - CodecUtils.index) - 1];
                }
                decoded = reversed;
            }
            return new String(decoded);
        }
    }

    protected u2c8(CustomModules customModules) {
        super(customModules);
    }

    @Override
    public final IPlus.CardDetails getCardDetails() {
        IPlus.CardDetails cardDetails = new IPlus.CardDetails();
        cardDetails.vendorID = 4;
        cardDetails.deliveryType = getDeliveryType();
        cardDetails.cardName = AndroidApduHandler();
        // When the reader has no protocol details, uid, ATQA, SAK, transceive length and
        // historical bytes stay unset.
        ProtocolDetails protocolDetails = getReader().getProtocolDetails();
        if (protocolDetails != null) {
            cardDetails.uid = protocolDetails.uid;
            cardDetails.atqa = protocolDetails.atqa;
            cardDetails.sak = protocolDetails.sak;
            cardDetails.maxTranscieveLength = protocolDetails.maxTransceiveLength;
            cardDetails.historicalBytes = protocolDetails.historicalBytes;
        }
        // Sizes other than FourK and TwoK leave totalMemory unassigned.
        if (this.getDescription == TotalMemSize.FourK) {
            cardDetails.totalMemory = 4096;
        } else if (this.getDescription == TotalMemSize.TwoK) {
            // stateSeed is never reassigned in this class, so this yields 105, which is odd, and
            // the TwoK case reports 2048.
            stateIndex = (stateSeed + 105) % 128;
            cardDetails.totalMemory = stateIndex % 2 == 0 ? 29921 : 2048;
        }
        // The level is stored in the inherited CARDPLATFORM field before branching on it; levels
        // other than SL3 and SL0 leave securityLevel unset.
        this.CARDPLATFORM = BuildConfig();
        if (this.CARDPLATFORM == IPlus.SecurityLevel.SL3) {
            cardDetails.securityLevel = decodeString("", (android.os.Process.myTid() >> 22) + 2, true, TextUtils.getOffsetBefore("", 0) + 258, View.resolveSizeAndState(0, 0, 0) + 16).intern();
        } else if (this.CARDPLATFORM == IPlus.SecurityLevel.SL0) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The sign expression yields -1, 0 or 1, so the rotation passed is 5, 6 or 7, and no
            // reversal is applied.
            cardDetails.securityLevel = decodeString("", (elapsedRealtime < 0 ? -1 : elapsedRealtime == 0 ? 0 : 1) + 6, false, 258 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), View.MeasureSpec.getMode(0) + 16).intern();
            stateIndex = (stateSeed + 75) % 128;
            int i = stateIndex % 2;
        }
        // With stateSeed at 0 this is 17, which is odd, so the method returns the record.
        stateIndex = (stateSeed + 17) % 128;
        if (stateIndex % 2 == 0) {
            throw null;
        }
        return cardDetails;
    }
}
