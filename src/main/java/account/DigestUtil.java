package account;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes SHA-256 digests and renders them as uppercase hex. Null or empty input produces a null
 * digest, which toHex() then turns into "".
 */
public final class DigestUtil {

    private static final char[] HEX_DIGITS = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};

    private static String toHex(byte[] bytes) {
        if (bytes == null) return "";
        final int n = bytes.length;
        if (n <= 0) return "";
        char[] hex = new char[n * 2];
        int j = 0;
        for (byte b : bytes) {
            // Masking with 0x0f removes the sign extension from the shift. For example, byte -1
            // (0xFF) >> 4 is -1, and -1 & 0x0f = 15 gives 'F'.
            hex[j++] = HEX_DIGITS[(b >> 4) & 0x0f];
            hex[j++] = HEX_DIGITS[b & 0x0f];
        }
        return new String(hex);
    }

    public static byte[] sha256(byte[] bytes) {
        return digest(bytes, "SHA-256");
    }

    public static String sha256Hex(String plain) {
        if (plain == null || plain.length() == 0) return "";
        // getBytes() encodes with the platform's default charset.
        return sha256HexOf(plain.getBytes());
    }

    public static String sha256HexOf(byte[] bytes) {
        return toHex(sha256(bytes));
    }

    private static byte[] digest(final byte[] toDigest, final String method) {
        // Returns null for null or empty input and when the algorithm is not available.
        if (toDigest == null || toDigest.length <= 0) return null;
        try {
            MessageDigest md = MessageDigest.getInstance(method);
            md.update(toDigest);
            return md.digest();
        } catch (final NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
