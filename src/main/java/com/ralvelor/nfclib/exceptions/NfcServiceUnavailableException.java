/*
 * Builds this exception's message with a private static decoder and passes the interned result to
 * the parent exception. The decoder copies a slice of a static character table, then may apply a
 * bit-driven shift, a left rotation, a reversal and a subtraction, in that order. It does all of
 * this under ApduCodecState.lock, using that class's static position field as its loop counter.
 */
package com.ralvelor.nfclib.exceptions;

import com.codec.state.ApduCodecState;

public class NfcServiceUnavailableException extends NxpNfcLibException {
    public NfcServiceUnavailableException() {
        super(decode(true, new int[]{}, "").intern());
    }

    private static char[] charTable = {};

    // Rebuilds a message from the character table using offset, length, subtrahend and rotation parameters.
    private static String decode(boolean reverse, int[] params, String bitMask) {
        try {
            byte[] bits = bitMask != null ? bitMask.getBytes("ISO-8859-1") : null;
            // The loop counter is a static field, so the lock keeps two concurrent decodes from
            // moving the same index.
            synchronized (ApduCodecState.lock) {
                int offset = params[0];
                int length = params[1];
                int subtrahend = params[2];
                int rotation = params[3];
                char[] table = charTable;

                char[] result = new char[length];
                // Copies length chars starting at offset; a range outside the table throws, and
                // the catch rethrows it.
                System.arraycopy(table, offset, result, 0, length);
                if (bits != null) {
                    char[] shifted = new char[length];
                    ApduCodecState.position = 0;
                    // c holds the previous output char, so each step computes out[i] = 2*in[i] +
                    // bit - out[i-1], with out[-1] = 0. For in {3, 5} and bits {1, 0}: out[0] = 7
                    // and out[1] = 10 - 7 = 3. Only a byte equal to 1 adds the extra one.
                    char c = 0;
                    while (ApduCodecState.position < length) {
                        if (bits[ApduCodecState.position] == 1) {
                            shifted[ApduCodecState.position] = (char)((result[ApduCodecState.position] << 1) + 1 - c);
                        } else {
                            shifted[ApduCodecState.position] = (char)((result[ApduCodecState.position] << 1) - c);
                        }
                        c = shifted[ApduCodecState.position];
                        ApduCodecState.position++;
                    }
                    result = shifted;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    // Rotates left: for "abcde" with rotation 2 the first two chars move to the
                    // end, giving "cdeab".
                    System.arraycopy(copy, 0, result, length - rotation, rotation);
                    System.arraycopy(copy, rotation, result, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    for (ApduCodecState.position = 0; ApduCodecState.position < length; ApduCodecState.position++) {
                        reversed[ApduCodecState.position] = result[(length - ApduCodecState.position) - 1];
                    }
                    result = reversed;
                }
                if (subtrahend > 0) {
                    // Uses params[2], the same value as subtrahend; zero or a negative value skips
                    // this step.
                    for (ApduCodecState.position = 0; ApduCodecState.position < length; ApduCodecState.position++) {
                        result[ApduCodecState.position] = (char) (result[ApduCodecState.position] - params[2]);
                    }
                }
                return new String(result);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
