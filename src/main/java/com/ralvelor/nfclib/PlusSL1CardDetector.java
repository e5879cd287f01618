/*
 * Classifies an NfcA tag as a Plus card in security level 1, then refines the result to EV1 or EV2
 * from bytes 1, 2 and 4 of the last reply in a three-exchange sequence, and turns any failure into
 * UnknownCard.
 */
package com.ralvelor.nfclib;

import android.nfc.tech.NfcA;

import com.ralvelor.nfclib.utils.Utilities;

final class PlusSL1CardDetector extends AbstractCardDetector {

    @Override
    public final CardType detectCard(final CustomModules nfcModules) {
        CardType cardType = CardType.UnknownCard;

        try {
            final NfcA nfcA = NfcA.get(getTag());
            short sak = nfcA.getSak();

            // A SAK of 0x12 or 0x08 only gives a provisional PlusSL1. The reply check can replace
            // it even when the SAK did not match; for example, reply bytes 0x04 and 0x02 at
            // indices 1 and 2 with 0x22 at index 4 give PlusEV2SL1.
            if ((sak == 0x12) || (sak == 0x08)) {
                cardType = CardType.PlusSL1;
            }

            final byte[] cmd = Utilities.append(new byte[][]{});
            byte res[] = nfcModules.getTransceive().apduExchange(cmd);
            nfcModules.getTransceive().apduExchange(res);
            final byte[] resp = nfcModules.getTransceive().apduExchange(new byte[0]);
            if (resp.length >= 5 && resp[1] == (byte) 0x04
                    && resp[2] == (byte) 0x02) {
                if (resp[4] == (byte) 0x11) {
                    cardType = CardType.PlusEV1SL1;
                } else if (resp[4] == (byte) 0x22) {
                    cardType = CardType.PlusEV2SL1;
                }
            }
        } catch (Exception ex) {
            // Any exception, including one caused by a null reply, also discards the SAK-based
            // result.
            cardType = CardType.UnknownCard;
        }
        return cardType;
    }
}
