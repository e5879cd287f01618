/*
 * Helpers that close streams while tolerating null, plus an MD5 hex digest of a string.
 */
package util;

import java.io.Closeable;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class IoUtils {
	/**
	 * Only IOException from close is discarded; runtime exceptions still propagate.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				close(closeable);
			} catch (IOException e) {
			}
		}
	}

	public static void close(Closeable closeable) throws IOException {
		if (closeable != null) {
			closeable.close();
		}
	}

	public static String md5(String string) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(string.getBytes());
			byte[] digest = md.digest();
			StringBuilder hexString = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xFF stops sign extension: byte -1 gives "ff" rather than
				// "ffffffff", and byte 10 gives "a", which is padded to "0a", so 16 digest bytes
				// always yield 32 hex characters.
				String hex = Integer.toHexString(0xFF & b);
				if (hex.length() == 1) {
					hexString.append("0");
					hexString.append(hex);
				} else {
					hexString.append(hex);
				}
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Returned only when MD5 is unavailable.
		return "";
	}
}
