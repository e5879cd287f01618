/*
 * Holds static tables and two text decoders. One decoder reverses a pairwise substitution on an
 * alphabet grid and then applies an XOR mask; the other reverses 16 rounds on character pairs
 * keyed by four char constants. The static initializer runs initKeys first, so the key fields and
 * the alphabet are set before either decoder can run, and then it assigns the four final byte
 * tables. Each decoder keeps its working values in static fields of SubstitutionState or
 * DecodeState and holds that class's lock for the whole decode.
 */
package com.ralvelor.nfclib.ultralight;

import com.decoder.state.DecodeState;
import com.decoder.state.SubstitutionState;

public class UltralightAESConstants {



    /**
     * Read only by the static initializer, where seed plus 19 sets counter.
     */
    private static int seed = 0;
    private static int counter = 1;

    static {
        initKeys();
        android.view.KeyEvent.keyCodeFromString("");
        android.widget.ExpandableListView.getPackedPositionChild(0L);
        android.graphics.Color.argb(0, 0, 0, 0);
        android.view.ViewConfiguration.getEdgeSlop();
        android.view.ViewConfiguration.getGlobalActionKeyTimeout();
        android.text.TextUtils.getCapsMode("", 0, 0);
        android.graphics.Color.blue(0);
        android.view.MotionEvent.axisFromString("");
        android.text.TextUtils.lastIndexOf("", '0', 0, 0);
        android.os.Process.getThreadPriority(0);
        android.text.TextUtils.getCapsMode("", 0, 0);
        android.view.ViewConfiguration.getKeyRepeatDelay();
        android.graphics.ImageFormat.getBitsPerPixel(0);
        android.text.TextUtils.indexOf("", "");
        android.graphics.drawable.Drawable.resolveOpacity(0, 0);
        android.view.View.resolveSizeAndState(0, 0, 0);
        android.view.View.MeasureSpec.getSize(0);
        // Each static final table must be assigned exactly once during static initialization, and
        // here each one is set to an empty array.
        keyTableA = new byte[]{};
        keyTableB = new byte[]{};
        keyTableC = new byte[]{};
        keyTableD = new byte[]{};
        int i = seed + 19;
        // With seed 0, i is 19, so counter becomes 19 and the even branch below is skipped.
        counter = i % 128;
        if (i % 2 == 0) {
            int trap = 19 / 0;
        }
    }

    /**
     * Runs from the static block before anything else there. The fields it sets have no
     * initializers of their own, so later declarations do not reset them.
     */
    static void initKeys() {
        pairKeyA = (char) 18923;
        pairKeyB = (char) 2908;
        pairKeyD = (char) 19144;
        pairKeyC = (char) 22053;
        substitutionAlphabet = new char[]{};
        alphabetSize = (char) 8;
    }

    /**
     * Decodes the first length characters of text, so text must hold at least that many.
     * Characters are handled in pairs on a grid alphaSize wide, where a value's row is value /
     * alphaSize and its column is value % alphaSize. The shared SubstitutionState fields hold the
     * working values, which is why the whole decode stays inside the lock.
     */
    private static String decodeSubstitution(byte key, String text, int length) {
        char[] textData = (text != null) ? text.toCharArray() : null;

        synchronized (SubstitutionState.lock) {
            char[] alphabet = substitutionAlphabet;
            char alphaSize = alphabetSize;

            char[] resultData = new char[length];
            // Only an even-length prefix goes through pair decoding: a length of 5 gives 4,
            // leaving index 4 as the trailing character.
            int decryptEndIndex = (length % 2 != 0) ? (length - 1) : length;
            // An odd trailing character is only shifted by the key
            if (length % 2 != 0) {
                resultData[decryptEndIndex] = (char) (textData[decryptEndIndex] - key);
            }

            // A length below 2 skips pair decoding entirely.
            if (decryptEndIndex > 1) {
                SubstitutionState.index = 0;
                while (SubstitutionState.index < decryptEndIndex) {
                    SubstitutionState.first = textData[SubstitutionState.index];
                    SubstitutionState.second = textData[SubstitutionState.index + 1];

                    // Two equal characters are not looked up in the alphabet; each one only has
                    // key subtracted.
                    if (SubstitutionState.first == SubstitutionState.second) {
                        resultData[SubstitutionState.index] = (char) (SubstitutionState.first - key);
                        resultData[SubstitutionState.index + 1] = (char) (SubstitutionState.second - key);
                    } else {
                        SubstitutionState.row1 = SubstitutionState.first / alphaSize;
                        SubstitutionState.col1 = SubstitutionState.first % alphaSize;
                        SubstitutionState.row2 = SubstitutionState.second / alphaSize;
                        SubstitutionState.col2 = SubstitutionState.second % alphaSize;

                        // Same column: each row moves back one with wraparound, and adding
                        // alphaSize - 1 keeps the value non-negative. With a size of 8, 19 (row 2,
                        // col 3) and 27 (row 3, col 3) become rows 1 and 2, which gives indices 11
                        // and 19.
                        if (SubstitutionState.col1 == SubstitutionState.col2) {
                            SubstitutionState.row1 = (SubstitutionState.row1 + alphaSize - 1) % alphaSize;
                            SubstitutionState.row2 = (SubstitutionState.row2 + alphaSize - 1) % alphaSize;
                            int firstIndex = SubstitutionState.row1 * alphaSize + SubstitutionState.col1;
                            int secondIndex = SubstitutionState.row2 * alphaSize + SubstitutionState.col2;
                            resultData[SubstitutionState.index] = alphabet[firstIndex];
                            resultData[SubstitutionState.index + 1] = alphabet[secondIndex];
                        } else if (SubstitutionState.row1 == SubstitutionState.row2) {
                            SubstitutionState.col1 = (SubstitutionState.col1 + alphaSize - 1) % alphaSize;
                            SubstitutionState.col2 = (SubstitutionState.col2 + alphaSize - 1) % alphaSize;
                            int firstIndex = SubstitutionState.row1 * alphaSize + SubstitutionState.col1;
                            int secondIndex = SubstitutionState.row2 * alphaSize + SubstitutionState.col2;
                            resultData[SubstitutionState.index] = alphabet[firstIndex];
                            resultData[SubstitutionState.index + 1] = alphabet[secondIndex];
                        } else {
                            int firstIndex = SubstitutionState.row1 * alphaSize + SubstitutionState.col2;
                            int secondIndex = SubstitutionState.row2 * alphaSize + SubstitutionState.col1;
                            resultData[SubstitutionState.index] = alphabet[firstIndex];
                            resultData[SubstitutionState.index + 1] = alphabet[secondIndex];
                        }
                    }

                    SubstitutionState.index += 2;
                }
            }

            // The mask is applied after substitution to every position, including an odd trailing
            // character.
            for (int i = 0; i < length; i++) {
                resultData[i] ^= 0x359a;
            }

            return new String(resultData);
        }
    }

    /**
     * Reverses 16 rounds on each pair of 16-bit characters using the four pairKey values. The
     * input must have even length because each step reads position + 1. Length only trims the
     * returned string, so decoding 6 characters with a length of 5 returns the first 5.
     */
    private static String decodePairs(String text, int length) {
        char[] textData = (text != null) ? text.toCharArray() : null;

        synchronized (DecodeState.lock) {
            char[] output = new char[textData.length];
            DecodeState.position = 0;

            char[] pair = new char[2];

            while (DecodeState.position < textData.length) {
                pair[0] = textData[DecodeState.position];
                pair[1] = textData[DecodeState.position + 1];

                // 0xE370 equals 16 × 40503 cut to 16 bits, so after the 16 subtractions the low 16
                // bits of sum are zero.
                int sum = 0xE370;

                for (int i = 0; i < 16; i++) {
                    // Compound subtraction on a char narrows the result to 16 bits, so each step
                    // wraps modulo 65536. pair[1] is updated before pair[0], and each update uses
                    // the value the other has at that moment.
                    pair[1] -= ((pair[0] << 4) + pairKeyA
                            ^ pair[0] + sum
                            ^ (pair[0] >>> 5) + pairKeyB);
                    pair[0] -= (pair[1] + sum
                            ^ (pair[1] << 4) + pairKeyC
                            ^ ((pair[1] >>> 5) + pairKeyD));
                    sum -= 40503;
                }

                output[DecodeState.position] = pair[0];
                output[DecodeState.position + 1] = pair[1];

                DecodeState.position += 2;
            }

            return new String(output, 0, length);
        }
    }


    /**
     * These final tables have no initializer here; the static block assigns them.
     */
    static final byte[] keyTableA;
    static final byte[] keyTableB;
    static final byte[] keyTableC;
    static final byte[] keyTableD;

    /**
     * Round keys for decodePairs, set only by initKeys.
     */
    private static char pairKeyA;
    private static char pairKeyB;
    private static char pairKeyC;
    private static char pairKeyD;

    /**
     * The grid read by decodeSubstitution, whose width is alphabetSize.
     */
    private static char[] substitutionAlphabet;
    private static char alphabetSize;
}
