/*
 * Classifies an ISO-DEP tag, taken from the tag given earlier to setTag, as one of the Plus card
 * types or UnknownCard. It first establishes that the card is Plus-like: by the factory's EV1
 * check, by an EV2 check on the version read through the factory, or else by matching the
 * historical bytes against stored patterns or probing with a command. It then sends a command
 * whose first reply byte selects the security level, and combines that level with the EV1 and EV2
 * flags, with EV2 taking precedence.
 */
package com.ralvelor.nfclib;

import android.nfc.tech.IsoDep;

import com.ralvelor.nfclib.plus.IPlus;
import com.ralvelor.nfclib.plus.PlusFactory;

import java.util.Arrays;

final class PlusCardDetector extends AbstractCardDetector {

    private static final byte[] plusHistoricalBytes1 = {};

    private static final byte[] plusHistoricalBytes2 = {};

    private static final byte[] plusHistoricalBytes3 = {};

    private static final byte[] plusHistoricalBytes4 = {};

    /**
     * Returns true only for a reply of at least two bytes whose first byte is 0x90, 0x09, 0x0B or
     * 0x0C; a one-byte reply is rejected even if that byte matches.
     */
    private static boolean isPlusResponse(final CustomModules nfcModule) {
        final byte[] plusCommand = {};
        byte[] response = nfcModule.getTransceive().apduExchange(plusCommand);
        if (response == null || response.length == 0) {
            return false;
        }
        if (response.length > 1) {
            // The cast is needed because Java bytes are signed; compared as the int 144, 0x90
            // could never equal a byte.
            if (response[0] == (byte) 0x90
                    || response[0] == 0x09
                    || response[0] == 0x0B
                    || response[0] == 0x0C) {
                return true;
            }

        }
        return false;
    }

    /**
     * Any failure while reading or checking the version counts as not EV2, so detection continues.
     */
    private static boolean isPlusEV2(final CustomModules nfcModules) {
        try {
            PlusFactory plusFactory = PlusFactory.getInstance();
            return plusFactory.isCardPlusEV2(plusFactory.getVersion(nfcModules));
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public final CardType detectCard(final CustomModules nfcModule) {
        CardType cardtype;
        final IsoDep isoDep = IsoDep.get(this.getTag());
        final PlusFactory factory = PlusFactory.getInstance();
        final boolean isPlusEV1 = factory.isCardPlusEV1(nfcModule);
        final byte[] historicalBytes = isoDep.getHistoricalBytes();
        // Check if the card is EV2.
        final boolean isPlusEV2 = isPlusEV2(nfcModule);
        // Set by the pattern match or by the probe only when neither version check passed; in the
        // pattern branch, a mismatch returns UnknownCard at once.
        boolean goodHistoryBytes = false;
        // Check the historical bytes only when the card is neither EV1 nor EV2
        if (isPlusEV1 == false && isPlusEV2 == false && historicalBytes != null && (historicalBytes.length > 0)) {
            goodHistoryBytes = Arrays.equals(historicalBytes, plusHistoricalBytes2)
                    || Arrays.equals(historicalBytes, plusHistoricalBytes1)
                    || Arrays.equals(historicalBytes, plusHistoricalBytes3)
                    || Arrays.equals(historicalBytes, plusHistoricalBytes4);
            if (!goodHistoryBytes) {
                return CardType.UnknownCard;
            }
        } else {
            // No historical bytes to compare: probe the card instead
            if (isPlusEV1 == false && isPlusEV2 == false) {
                goodHistoryBytes = isPlusResponse(nfcModule);
            }
        }
        // Only rejects the case where neither version check passed and the probe failed; the other
        // failures have already returned.
        if (!isPlusEV1 && !isPlusEV2 && !goodHistoryBytes) {
            return CardType.UnknownCard;
        }

        IPlus.SecurityLevel securityLevel = IPlus.SecurityLevel.UNKNOWN;
        final byte[] plusCommand = {};
        byte[] response = nfcModule.getTransceive().apduExchange(plusCommand);
        // A null or empty reply leaves the level UNKNOWN, which ends in UnknownCard.
        if ((null != response) && (response.length > 0)) {
            byte b = response[0];
            switch (b) {

                case 0x0B: {
                    securityLevel = IPlus.SecurityLevel.SL3;
                }
                break;
                case 0x0C: {
                    securityLevel = IPlus.SecurityLevel.SL0;
                }
                break;
                default: {
                    securityLevel = IPlus.SecurityLevel.UNKNOWN;
                }
            }
        }

        // EV2 is checked before EV1, so a card reported as both is typed as EV2; for example, EV1
        // true, EV2 false and a first byte of 0x0B give PlusEV1SL3.
        switch (securityLevel) {
            case SL0:
                if (isPlusEV2) {
                    cardtype = CardType.PlusEV2SL0;
                } else if (isPlusEV1) {
                    cardtype = CardType.PlusEV1SL0;
                } else {
                    cardtype = CardType.PlusSL0;
                }
                break;
            case SL3:
                if (isPlusEV2) {
                    cardtype = CardType.PlusEV2SL3;
                } else if (isPlusEV1) {
                    cardtype = CardType.PlusEV1SL3;
                } else {
                    cardtype = CardType.PlusSL3;
                }
                break;
            case UNKNOWN:
            default:
                return CardType.UnknownCard;
        }

        return cardtype;
    }
}
