/*
 * Builds the card-details record for a card object created with the inherited $$a flag set:
 * identity fields from inherited calls and the reader, memory from the size enum, and a
 * security-level label from decodeChars chosen by the level BuildConfig() reports. The static
 * counters stateIndex and stateBase persist across calls and instances and decide which decode
 * parameters the SL3 branch uses.
 */
package com.ralvelor.nfclib.plus;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.DecodeTables;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.ProtocolDetails;
import com.ralvelor.nfclib.TotalMemSize;

class u2ce extends u2cb implements IPlusEV1SL3 {
    private static int stateIndex = 0;
    private static int stateBase = 1;
    private static char[] cipherChars = {};
    private static long keyMask = 1109961503923526002L;

    u2ce(CustomModules customModules) {
        super(customModules);
        this.$$a = true;
    }

    @Override
    public IPlus.CardDetails getCardDetails() {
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
        }
        // Sizes other than FourK and TwoK leave totalMemory unassigned.
        if (this.getDescription == TotalMemSize.FourK) {
            cardDetails.totalMemory = 4096;
            stateIndex = (stateBase + 39) % 128;
            int i = stateIndex % 2;
        } else if (this.getDescription == TotalMemSize.TwoK) {
            cardDetails.totalMemory = 2048;
        }
        this.CARDPLATFORM = BuildConfig();
        if (this.CARDPLATFORM == IPlus.SecurityLevel.SL3) {
            // Parity picks one of two parameter sets; on a first call with a FourK card stateIndex
            // is 40, so stateBase becomes 27, which is odd, and the second branch runs.
            stateBase = (stateIndex + 115) % 128;
            if (stateBase % 2 == 0) {
                cardDetails.securityLevel = decodeChars(106 - TextUtils.indexOf("", "", 1, 1), View.MeasureSpec.makeMeasureSpec(1, 0), (char) (ViewConfiguration.getScrollDefaultDelay() >>> 13)).intern();
            } else {
                cardDetails.securityLevel = decodeChars(16 - TextUtils.indexOf("", "", 0, 0), View.MeasureSpec.makeMeasureSpec(0, 0), (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern();
            }
        } else if (this.CARDPLATFORM == IPlus.SecurityLevel.SL0) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            cardDetails.securityLevel = decodeChars(15 - (packedPositionForChild < 0 ? -1 : packedPositionForChild == 0 ? 0 : 1), 16 - Color.red(0), (char) (Color.alpha(0) + 28099)).intern();
            // Updates the shared stateIndex, which later calls read when choosing the SL3 branch.
            stateIndex = (stateBase + 91) % 128;
            int i = stateIndex % 2;
        }
        return cardDetails;
    }

    // Decodes an obfuscated string by XOR-ing the cipher table with an index-dependent mask and a key char.
    private static String decodeChars(int length, int startIndex, char decodeChar) {
        // Each output char is cipherChars[startIndex + i] XOR the low 16 bits of keyMask times i,
        // XOR decodeChar; startIndex plus length must not exceed the table size or the read
        // throws.
        char[] decodedChars = new char[length];
        // Held because the loop index lives in the static DecodeTables.index shared with other
        // decoders.
        synchronized (DecodeTables.lock) {
            for (DecodeTables.index = 0; DecodeTables.index < length; DecodeTables.index++) {
                decodedChars[DecodeTables.index] = (char) ((cipherChars[DecodeTables.index + startIndex] ^ (keyMask * DecodeTables.index)) ^ decodeChar);
            }
        }
        return new String(decodedChars);
    }
}
