/*
 * Converts between byte arrays and hex text, hashes a byte range, collects regex matches and joins
 * byte arrays. All methods are static and keep no state beyond the hex digit table.
 * bytes2HexString writes upper-case hex and getMD5ChecksumByByte writes lower-case hex.
 * hexString2Bytes accepts either case because it upper-cases its input before parsing.
 */
package com.alvavia.da.nfcv2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ByteUtils {

    /**
     * Indexed by a 4-bit value from 0 to 15, so each nibble maps to one upper-case hex character.
     */
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', //
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String bytes2HexString(byte[] bArray) {
        if (null == bArray) {
            return "";
        } else {
            int iLen = bArray.length;

            if (iLen <= 0) {
                return "";
            } else {
                // Each byte becomes two hex characters, so the buffer is twice the input length.
                char[] hexChars = new char[iLen << 1];

                int idx = 0;
                for (int i = 0; i < iLen; i++) {
                    byte b = bArray[i];
                    // The mask drops the sign bits that the shift copies from a negative byte:
                    // 0xAB is -85, and (b >> 4) & 0x0f gives 10, so 'A' is written and then 'B'.
                    hexChars[idx++] = hexDigits[(b >> 4) & 0x0f];
                    hexChars[idx++] = hexDigits[b & 0x0f];
                }

                return new String(hexChars);
            }
        }
    }

    /**
     * 根据 byte array 生成摘要
     */
    public static byte[] createChecksumByByte(byte[] bytes, int len) {
        try {
            // Only the first len bytes are digested, so len must not exceed bytes.length. A
            // NoSuchAlgorithmException becomes a null return, which callers must check.
            MessageDigest ex = MessageDigest.getInstance("");
            ex.update(bytes, 0, len);
            byte[] hash = ex.digest();
            return hash;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String getMD5ChecksumByByte(byte[] bytes, int len) {
        StringBuilder result = new StringBuilder();
        byte[] hash = createChecksumByByte(bytes, len);

        // A failed digest gives an empty string rather than null.
        if (hash == null) return result.toString();

        for (byte b : hash) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair: byte
            // 0x0f becomes "10f" and then "0f".
            result.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        return result.toString();
    }

    public static List<String> getMatches(String regex, CharSequence input) {
        if (input == null) {
            // Null input gives an empty list without compiling the pattern. Any other input
            // compiles the pattern again on each call.
            return Collections.emptyList();
        }
        List<String> list = new ArrayList<>();
        Matcher m = Pattern.compile(regex).matcher(input);
        while (m.find()) {
            // Collects each whole match from left to right, without capture groups.
            list.add(m.group());
        }
        return list;
    }

    private static int hex2Int(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        // Only 0-9 and upper-case A-F are accepted here, which is why hexString2Bytes upper-cases
        // its input first.
        throw new IllegalArgumentException();
    }

    public static byte[] hexString2Bytes(String hexString) {
        // Null, empty or whitespace-only input returns null, not an empty array.
        if (isSpace(hexString)) return null;
        int len = hexString.length();
        if (len % 2 != 0) {
            // An odd length is padded on the left, so "ABC" is parsed as "0ABC" and yields {0x0A,
            // 0xBC}.
            hexString = "0" + hexString;
            len = len + 1;
        }
        char[] hexBytes = hexString.toUpperCase().toCharArray();
        byte[] ret = new byte[len >> 1];
        for (int i = 0; i < len; i += 2) {
            // Any character outside 0-9 and A-F throws IllegalArgumentException from hex2Int.
            ret[i >> 1] = (byte) (hex2Int(hexBytes[i]) << 4 | hex2Int(hexBytes[i + 1]));
        }
        return ret;
    }

    private static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static byte[] merge2Bytes(byte[] bt1, byte[] bt2) {
        byte[] sendbuffer = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, sendbuffer, 0, bt1.length);
        System.arraycopy(bt2, 0, sendbuffer, bt1.length, bt2.length);
        return sendbuffer;
    }

    public static byte[] mergeBytes(byte[]... btArray) {

        // A single argument is returned as that same array, not a copy. With no arguments the loop
        // never runs and null is returned.
        if (btArray.length == 1) return btArray[0];
        byte[] resultByte = null;
        for (int i = 0, length = btArray.length; i < length - 1; ) {
            // The ++i inside the call advances the loop. For arrays a, b, c, the first pass merges
            // a and b, the second merges that result with c, and then i is 2 and the loop ends.
            resultByte = merge2Bytes(i == 0 ? btArray[i] : resultByte, btArray[++i]);
        }
        return resultByte;
    }
}
