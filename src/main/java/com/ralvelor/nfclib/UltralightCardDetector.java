/*
 * Classifies tags into Ultralight and NTAG card types, using the tag given earlier to setTag.
 * detectCard asks the card for an 8-byte version reply and maps it by its third byte: 0x03 leads
 * to the Ultralight EV1, Nano and AES versions when the tag supports MifareUltralight, and 0x04
 * leads to the NTAG version table. A failed exchange, or a reply that is not 8 bytes starting with
 * 0x00, sends detection to detectFallback. detectFallback reconnects and probes with raw commands
 * and the SAK to tell NTag203X, Ultralight and Ultralight C apart. Anything unmatched stays
 * UnknownCard.
 */
package com.ralvelor.nfclib;

import android.nfc.tech.MifareUltralight;
import android.nfc.tech.NfcA;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.IApduHandler;
import com.ralvelor.nfclib.ntag.NTagFactory;
import com.ralvelor.nfclib.ultralight.UltralightAES;
import com.ralvelor.nfclib.ultralight.UltralightEV1;
import com.ralvelor.nfclib.ultralight.UltralightNano;

import java.util.Arrays;

final class UltralightCardDetector extends AbstractCardDetector {

    // Probes the card with raw commands when the version could not be read
    private CardType detectFallback(final CustomModules nfcModule) {
        // Starts as UnknownCard; each path below either sets a type or returns this value
        // unchanged.
        CardType cardtype = CardType.UnknownCard;
        byte[] result = null;
        final IApduHandler transceive = nfcModule.getTransceive();

        try {
            // Closes an open reader and connects again before the 0x1A exchange; an
            // NxpNfcLibException from close, connect or that exchange lands in the catch below.
            if (nfcModule.getTransceive().getReader().isConnected()) {
                nfcModule.getTransceive().getReader().close();
            }
            if (!nfcModule.getTransceive().getReader().isConnected()) {
                nfcModule.getTransceive().getReader().connect();
            }
            // The reply to the 0x1A probe is examined only when no exception occurred; its first
            // byte and length decide the path below.
            result = transceive.apduExchange(CustomModules.getUtility().append((byte) 0x1A, (byte) 0x00));
        } catch (NxpNfcLibException exception) {
            // On this path the reader is not reconnected again; the 0x30 0x20 exchange is tried
            // directly, and its own failure counts as no reply.
            try {
                result = transceive.apduExchange(CustomModules.getUtility().append((byte) 0x30, (byte) 0x20));
            } catch (NxpNfcLibException e) {
                result = null;
            }

            // A reply of at least two bytes means NTag203X; otherwise a SAK of 0x00 means
            // Ultralight, and any other SAK leaves UnknownCard.
            if (result != null && result.length >= 2) {
                cardtype = CardType.NTag203X;
            } else {
                final NfcA nfcA = NfcA.get(getTag());
                if (0x00 == nfcA.getSak()) {
                    cardtype = CardType.Ultralight;
                }
            }
            return cardtype;
        }
        // A null or empty reply without an exception yields UnknownCard without further probing.
        if (result == null || result.length == 0) {
            return cardtype;
        }

        // A first byte of 0x00 repeats the reconnect and the 0x30 0x20 probe, with the same
        // NTag203X or Ultralight decision as the failure path.
        if (result[0] == (byte) 0x00) {
            try {
                if (nfcModule.getTransceive().getReader().isConnected()) {
                    nfcModule.getTransceive().getReader().close();
                }
                if (!nfcModule.getTransceive().getReader().isConnected()) {
                    nfcModule.getTransceive().getReader().connect();
                }
                result = transceive.apduExchange(CustomModules.getUtility().append((byte) 0x30, (byte) 0x20));
            } catch (NxpNfcLibException e) {
                result = null;
            }
            if (result != null && result.length >= 2) {
                cardtype = CardType.NTag203X;
            } else {
                final NfcA nfcA = NfcA.get(getTag());
                if (0x00 == nfcA.getSak()) {
                    cardtype = CardType.Ultralight;
                }
            }
        } else if (result.length == 9 && result[0] == (byte) 0xAF) {
            // Requires exactly nine bytes starting with 0xAF; a nine-byte reply starting with 0xAF
            // gives UltralightC, while an eight-byte one stays UnknownCard.
            cardtype = CardType.UltralightC;
        }
        return cardtype;
    }

    @Override
    public final CardType detectCard(final CustomModules nfcModule) {
        CardType cardtype = CardType.UnknownCard;
        NTagFactory.getInstance();
        byte[] version;

        try {
            // Sends 0x60 with no further bytes; an exchange failure goes to the fallback instead
            // of propagating.
            version = nfcModule.getTransceive().apduExchange(
                    CustomModules.getUtility().append((byte) 0x60, new byte[0][]));
        } catch (NxpNfcLibException tagException) {
            return detectFallback(nfcModule);
        }
        // A null reply returns UnknownCard directly, without the fallback that a malformed reply
        // gets.
        if (version == null) {
            return cardtype;
        }
        // Byte 0 must be 0x00 and the length must be 8, which also keeps the version[0x02] read
        // below in range.
        if (version.length != 8 || version[0x00] != (byte) 0x00) {
            return detectFallback(nfcModule);
        }
        switch (version[0x02]) {
            case 0x03: {
                // Ultralight versions are only compared when the tag also exposes
                // MifareUltralight; otherwise the result stays UnknownCard. The Nano and AES types
                // each accept any of their listed versions.
                if (MifareUltralight.get(getTag()) != null) {
                    if (Arrays.equals(version, UltralightEV1.getUltralightEV1Version_11())) {
                        cardtype = CardType.UltralightEV1_11;
                    } else if (Arrays.equals(version, UltralightEV1.getUltralightEV1Version_21())) {
                        cardtype = CardType.UltralightEV1_21;
                    } else if (Arrays.equals(version, UltralightNano.getUltralightNanoVersion_40_17pf())
                            || Arrays.equals(version, UltralightNano.getUltralightNanoVersion_40_50pf())) {
                        cardtype = CardType.UltralightNano_40;
                    } else if (Arrays.equals(version, UltralightNano.getUltralightNanoVersion_48_17pf())
                            || Arrays.equals(version, UltralightNano.getUltralightNanoVersion_48_50pf())) {
                        cardtype = CardType.UltralightNano_48;
                    } else if (Arrays.equals(version, UltralightAES.getUltralightAES104B17pfVersion())
                            || Arrays.equals(version, UltralightAES.getUltralightAES104B50pfVersion())
                            || Arrays.equals(version, UltralightAES.getUltralightAES208B17pfVersion())
                            || Arrays.equals(version, UltralightAES.getUltralightAES208B50pfVersion())) {
                        cardtype = CardType.MIFAREUltralightAES;
                    }
                }
            }
            break;
            case 0x04:
                cardtype = CardType.UnknownCard;
                // Whole 8-byte replies are compared in order and the first match wins; NTAG216F
                // and NTAGI2C1K each have an alternate version that maps to the same type.
                if (Arrays.equals(version, NTagVersions.NTAG210)) {
                    cardtype = CardType.NTag210;
                } else if (Arrays.equals(version, NTagVersions.NTAG212)) {
                    cardtype = CardType.NTag212;
                } else if (Arrays.equals(version, NTagVersions.NTAG213)) {
                    cardtype = CardType.NTag213;
                } else if (Arrays.equals(version, NTagVersions.NTAG215)) {
                    cardtype = CardType.NTag215;
                } else if (Arrays.equals(version, NTagVersions.NTAG216)) {
                    cardtype = CardType.NTag216;
                } else if (Arrays.equals(version, NTagVersions.NTAG213F)) {
                    cardtype = CardType.NTag213F;
                } else if (Arrays.equals(version, NTagVersions.NTAG216F)) {
                    cardtype = CardType.NTag216F;
                } else if (Arrays.equals(version, NTagVersions.NTAG216F_ALT)) {
                    cardtype = CardType.NTag216F;
                } else if (Arrays.equals(version, NTagVersions.NTAGI2C1K)) {
                    cardtype = CardType.NTagI2C1K;
                } else if (Arrays.equals(version, NTagVersions.NTAGI2C1K_ALT)) {
                    cardtype = CardType.NTagI2C1K;
                } else if (Arrays.equals(version, NTagVersions.NTAGI2C2K)) {
                    cardtype = CardType.NTagI2C2K;
                } else if (Arrays.equals(version, NTagVersions.NTAGI2CPLUS1K)) {
                    cardtype = CardType.NTagI2CPlus1K;
                } else if (Arrays.equals(version, NTagVersions.NTAGI2CPLUS2K)) {
                    cardtype = CardType.NTagI2CPlus2K;
                } else if (Arrays.equals(Arrays.copyOfRange(version, 0, version.length - 1),
                        Arrays.copyOfRange(NTagVersions.NTAG210U_A, 0, NTagVersions.NTAG210U_A.length - 1))) {
                    // For NTag210u, all but the last byte of the reply is compared with each of
                    // four reference versions, so a reply that differs from one of them only in
                    // its last byte still matches.
                    cardtype = CardType.NTag210u;
                } else if (Arrays.equals(Arrays.copyOfRange(version, 0, version.length - 1),
                        Arrays.copyOfRange(NTagVersions.NTAG210U_B, 0, NTagVersions.NTAG210U_B.length - 1))) {
                    cardtype = CardType.NTag210u;
                } else if (Arrays.equals(Arrays.copyOfRange(version, 0, version.length - 1),
                        Arrays.copyOfRange(NTagVersions.NTAG210U_C, 0, NTagVersions.NTAG210U_C.length - 1))) {
                    cardtype = CardType.NTag210u;
                } else if (Arrays.equals(Arrays.copyOfRange(version, 0, version.length - 1),
                        Arrays.copyOfRange(NTagVersions.NTAG210U_D, 0, NTagVersions.NTAG210U_D.length - 1))) {
                    cardtype = CardType.NTag210u;
                } else if (Arrays.equals(version, NTagVersions.NTAG213_TAMPER)) {
                    // Checked after the NTag210u prefixes, so a reply matching both would be typed
                    // NTag210u.
                    cardtype = CardType.NTag213TagTamper;
                } else if (Arrays.equals(version, NTagVersions.NTAG223DNA)) {
                    cardtype = CardType.NTAG223DNA;
                } else if (Arrays.equals(version, NTagVersions.NTAG223DNA_STATUS)) {
                    cardtype = CardType.NTAG223DNAStatusDetect;
                } else if (Arrays.equals(version, NTagVersions.NTAG224DNA)) {
                    cardtype = CardType.NTAG224DNA;
                } else if (Arrays.equals(version, NTagVersions.NTAG224DNA_STATUS)) {
                    cardtype = CardType.NTAG224DNAStatusDetect;
                }
                break;
            // Any family byte other than 0x03 or 0x04 leaves UnknownCard, with no fallback.
            default:
                break;
        }
        return cardtype;
    }
}
