/*
 * Builds the command that reads a file's counters, and decides its communication and
 * authentication needs from the file's SDM access-right nibbles. The constructor captures those
 * nibbles and the file's communication mode. generateAPDU supplies the request, handleResponse
 * stores the first five response bytes, and returnResponse hands them back. The static
 * stateCounter and stateIndex are shared by all instances and rewritten on each call.
 */
package com.ralvelor.nfclib.desfire;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.codec.support.CodecUtils;
import com.ralvelor.nfclib.CustomModules;

import java.util.Arrays;

class NTAG424DNATTGetFileCounters extends AbstractMIFAREPrimeCommand {
    private static int charOffset = 181;
    private static int stateCounter = 1;
    private static int stateIndex;
    private byte[] getFileCounterResponse;
    private final MFPCard.CommunicationMode mCommunicationMode;
    private final byte sdmReadAccess;
    private final  byte sdmCtrAccess;
    private final int fileNumber;

    // Decodes an encoded string: shifts every char, then optionally rotates and reverses the result.
    private static String decryptString(String encoded, int rotation, boolean reverse, final int shift, final int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // The loop index, current char and rotation live in static CodecUtils fields, so the whole
        // decode runs under CodecUtils.lock to keep concurrent callers from overwriting each
        // other's counters.
        synchronized (CodecUtils.lock) {
            char[] decoded = new char[length];
            CodecUtils.index = 0;
            while (CodecUtils.index < length) {
                CodecUtils.current = source[CodecUtils.index];
                // Each output char is the source char plus shift, minus charOffset; the source
                // must hold at least length chars.
                decoded[CodecUtils.index] = (char) (CodecUtils.current + shift);
                decoded[CodecUtils.index] -= charOffset;
                CodecUtils.index++;
            }
            if (rotation > 0) {
                CodecUtils.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab",
                // since copy[0..2) moves to the tail and copy[2..5) to the head.
                System.arraycopy(copy, 0, decoded, length - CodecUtils.rotation, CodecUtils.rotation);
                System.arraycopy(copy, CodecUtils.rotation, decoded, 0, length - CodecUtils.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CodecUtils.index = 0;
                while (CodecUtils.index < length) {
                    reversed[CodecUtils.index] = decoded[length - CodecUtils.index - 1];
                    CodecUtils.index++;
                }
                decoded = reversed;
            }
            return new String(decoded);
        }
    }

    /**
     * fileSetting must yield at least two SDM access-right bytes.
     */
    NTAG424DNATTGetFileCounters(int fileNumber, NTAG424DNATTFileSettings fileSetting) {
        this.fileNumber = fileNumber;
        this.mCommunicationMode = fileSetting.getCommunicationMode();
        byte[] sdmAccessRights = fileSetting.getSdmAccessRights();
        // Masking with 15 after the shift discards sign extension: byte 0xE1 (-31) shifted right
        // by 4 gives -2, and -2 & 15 = 14.
        this.sdmReadAccess = (byte)(sdmAccessRights[1] >> 4 & 15);
        this.sdmCtrAccess = (byte)(sdmAccessRights[0] & 15);
    }

    @Override
    public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
        // Header bytes -112 (0x90) and -10 (0xF6), then two zeros; the file number is the only
        // command-header byte.
        MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) -112, (byte) -10, (byte) 0, (byte) 0);
        apdu.setCommandHeader(new byte[]{(byte) this.fileNumber });
        int state = stateCounter;
        stateIndex = (state + 113) % 128;
        return apdu;
    }

    @Override
    public MFPCard.CommunicationMode getCommandCommunicationMode(boolean secureMessaging) {
        int state = stateIndex;
        stateCounter = (state + 93) % 128;
        // Only when both the read nibble and the counter nibble differ from 14 does the command
        // use the file's own mode; otherwise it goes Plain.
        if (this.sdmReadAccess != 14) {
            stateCounter = (state + 29) % 128;
            if (this.sdmCtrAccess != 14) {
                stateCounter = (state + 85) % 128;
                return this.mCommunicationMode;
            }
        }
        return MFPCard.CommunicationMode.Plain;
    }

    @Override
    public MFPCard.CommunicationMode getResponseCommunicationMode(boolean secureMessaging) {
        int state = stateIndex;
        stateCounter = (state + 17) % 128;
        if (this.sdmReadAccess != 14) {
            state += 69;
            stateCounter = state % 128;
            if (state % 2 == 0 ? this.sdmCtrAccess != 47 : this.sdmCtrAccess != 14) {
                return this.mCommunicationMode;
            }
        }
        return MFPCard.CommunicationMode.Plain;
    }

    @Override
    public void handleResponse(ResponseAPDU response) {
        // The status code is checked before any data is read or stored.
        Error.checkForISO7816Error(response.getResponseCode());
        byte[] resp = response.getResponseData();
        System.out.println(decryptString("", 21 - (ViewConfiguration.getEdgeSlop() >> 16), false,
                TextUtils.getTrimmedLength("") + 273, (ViewConfiguration.getEdgeSlop() >> 16) + 23).intern()
                + CustomModules.getUtility().byteToHexString(resp));
        if (resp != null) {
            int state = stateIndex + 53;
            stateCounter = state % 128;
            if (state % 2 == 0) {
                if (resp.length >= 2) {
                    // Arrays.copyOfRange always yields five bytes, zero-padding when the data is
                    // shorter, so a two-byte reply gives three trailing zeros.
                    this.getFileCounterResponse = Arrays.copyOfRange(resp, 0, 5);
                    state = stateCounter;
                    stateIndex = (state + 29) % 128;
                }
            } else if (resp.length >= 5) {
                this.getFileCounterResponse = Arrays.copyOfRange(resp, 0, 5);
                state = stateCounter;
                stateIndex = (state + 29) % 128;
            }
        }
        // Execution is marked over even when there is no data, in which case
        // getFileCounterResponse keeps its earlier value, null by default.
        this.setExecutionOver(true);
    }

    @Override
    public boolean isAuthenticationRequired() {
        // Mirrors getCommandCommunicationMode: authentication is required exactly when both
        // nibbles differ from 14.
        if (this.sdmReadAccess != 14) {
            int state = stateCounter;
            stateIndex = (state + 31) % 128;
            if (this.sdmCtrAccess != 14) {
                stateIndex = (state + 11) % 128;
                return true;
            }
        }

        return false;
    }

    @Override
    public Object returnResponse() {
        int state = stateCounter;
        stateIndex = (state + 89) % 128;
        if ((state + 89) % 2 != 0) {
            throw null;
        }
        // The stored array itself is returned, not a copy.
        byte[] response = this.getFileCounterResponse;
        stateIndex = (state + 95) % 128;
        if ((state + 95) % 2 != 0) {
            throw null;
        }
        return response;
    }
}
