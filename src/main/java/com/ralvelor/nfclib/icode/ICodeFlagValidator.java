/*
 * Checks single bits of a request-flag byte before ICODE commands are sent, and throws
 * UsageException with a decoded message when a required pattern is missing. The tests cover masks
 * 0x02, 0x04, 0x10, 0x20 and 0x40, and the require methods combine them. filterIfValid passes data
 * through only for one flag pattern. Messages come from a private decoder that reads a static
 * character table under StringCodecState.lock, sharing that class's static index and length
 * fields.
 */
package com.ralvelor.nfclib.icode;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.codec.state.StringCodecState;
import com.ralvelor.nfclib.exceptions.UsageException;

final class ICodeFlagValidator {

    static boolean isBit5Set(byte flags) {
        // The byte is widened to int with sign extension, which leaves bit 5 (mask 0x20)
        // unchanged, so the test holds exactly when that bit is set.
        return (flags & (1 << 5)) == 1 << 5;
    }

    private static boolean isBit1Set(byte flags) {
        return (flags & (1 << 1)) == 1 << 1;
    }

    static boolean isBit6Set(byte flags) {
        return (flags & (1 << 6)) == 1 << 6;
    }

    static boolean isBit4Set(byte flags) {
        return (flags & (1 << 4)) == 1 << 4;
    }

    private static boolean isBit2Set(byte flags) {
        return (flags & (1 << 2)) == 1 << 2;
    }


    static void requireBit5(byte flags) {
        if (!isBit5Set(flags)) {
            throw new UsageException(decode(126 - TextUtils.indexOf("", '0'), null, null, "").intern());
        }
    }


    /**
     * Flags 0x20 pass the check, so data must then be exactly 8 bytes and is returned unchanged.
     * Flags 0x24, or any other pattern lacking 0x20 or having 0x04, yield an empty array, and data
     * is not examined at all, even when it is null.
     */
    static byte[] filterIfValid(byte flags, byte[] data) {
        if (isBit5SetWithoutBit2(flags)) {
            requireValidLength(data);
            return data;
        }
        return new byte[0];
    }


    static void requireBit2(byte flags) {
        if (!isBit2Set(flags)) {
            throw new UsageException(decode(127 + (ViewConfiguration.getDoubleTapTimeout() >> 16), null, null, "").intern());
        }
    }

    static void requireNotBit4(byte flags) {
        if (isBit4Set(flags)) {
            throw new UsageException(decode(127 + TextUtils.indexOf("", "", 0, 0), null, null, "").intern());
        }
    }


    static void requireBit4OrBit5(byte flags) {
        // Passes when either 0x10 or 0x20 is set: 0x10, 0x20 and 0x30 pass, while 0x02 alone
        // throws.
        if (!(isBit4Set(flags) || isBit5Set(flags))) {
            throw new UsageException(decode(127 + TextUtils.getTrimmedLength(""), null, null, "").intern());
        }
    }


    static void requireBit5OrBit1(byte flags) {
        // Passes when either 0x20 or 0x02 is set: 0x22 passes, while 0x10 alone throws.
        if (!(isBit5Set(flags) || isBit1Set(flags))) {
            throw new UsageException(decode(127 + (KeyEvent.getMaxKeyCode() >> 16), null, null, "").intern());
        }
    }

    private static boolean isBit5SetWithoutBit2(byte flags) {
        // 0x20 gives true; 0x24 gives false because the set 0x04 bit overrides bit 5.
        return !isBit2Set(flags) && isBit5Set(flags);
    }

    private static void requireValidLength(byte[] data) {
        // A null array and an array of any length other than 8 are rejected with the same message.
        if (data == null || data.length != 8) {
            throw new UsageException(decode(127 - (ViewConfiguration.getJumpTapTimeout() >> 16), null, null, "").intern());
        }
    }

    private static char[] charTable = {};
    /**
     * While useBytes stays true, decode takes its byte branch; useChars only matters otherwise and
     * then picks between the char and int sources.
     */
    private static boolean useBytes = true;
    private static int charShift = 174;
    private static boolean useChars  = true;

    // Rebuilds a message by looking up each source element, in reverse order, in the character table.
    private static String decode(int offset, String chars, int[] codes, String encoded){
        try {
            byte[] bytes = encoded != null ? encoded.getBytes("") : null;
            char[] sourceChars = chars != null ? chars.toCharArray() : null;
            synchronized (StringCodecState.lock) {
                char[] table = charTable;
                // The table and shift are read once under the lock, so every char of one message
                // uses the same values.
                int shift = charShift;

                if (useBytes) {
                    StringCodecState.length = bytes.length;
                    char[] cValue = new char[StringCodecState.length];
                    for (StringCodecState.index = 0; StringCodecState.index < StringCodecState.length; StringCodecState.index++) {
                        // Walks the source backwards. Output char i takes element length-1-i, adds
                        // offset to get a table index and subtracts shift. For source {x, y} the
                        // result is table[y+offset]-shift followed by table[x+offset]-shift.
                        cValue[StringCodecState.index] = (char) (table[(bytes[((StringCodecState.length - 1) - StringCodecState.index)]) + offset] - shift);
                    }

                    return new String(cValue);
                } else{
                    if (useChars) {

                        StringCodecState.length = sourceChars.length;
                        char[] cValue = new char[StringCodecState.length];
                        for (StringCodecState.index = 0; StringCodecState.index < StringCodecState.length; StringCodecState.index++) {
                            // Unlike the byte branch, the char and int branches subtract offset
                            // from the element before indexing the table.
                            cValue[StringCodecState.index] = (char) (table[(sourceChars[((StringCodecState.length - 1) - StringCodecState.index)]) - offset] - shift);
                        }

                        return new String(cValue);
                    } else {

                        StringCodecState.length = codes.length;
                        char[] cValue = new char[StringCodecState.length];
                        for (StringCodecState.index = 0; StringCodecState.index < StringCodecState.length; StringCodecState.index++) {
                            cValue[StringCodecState.index] = (char) (table[(codes[((StringCodecState.length - 1) - StringCodecState.index)]) - offset] - shift);
                        }

                        return new String(cValue);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including a bad table index or an encoding error, is rethrown unchecked
            // rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
