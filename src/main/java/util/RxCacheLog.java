/*
 * Logs messages under the tag "[RxCache]", prefixed with the calling class, method, file and line.
 * debug output appears only while enabled is true, while error output always appears. Every
 * message is written at error level through Log.e.
 */
package util;

import android.util.Log;

import java.util.Collection;
import java.util.Iterator;

public final class RxCacheLog {
	public static boolean enabled;

	public static void debug(Object msg) {
		// Index 1 of a fresh stack trace is the method that called debug or error, because index 0
		// is the logging method itself.
		if (enabled)
			print(new Throwable().getStackTrace()[1], msg, null);
	}

	public static void debug(Object msg, Throwable tr) {
		if (enabled)
			print(new Throwable().getStackTrace()[1], msg, tr);
	}

	public static void error(Object msg) {
		print(new Throwable().getStackTrace()[1], msg, null);
	}

	public static void error(Object msg, Throwable tr) {
		print(new Throwable().getStackTrace()[1], msg, tr);
	}

	private static void print(StackTraceElement caller, Object msg, Throwable tr) {
		String tag = caller.getClassName();
		// For "a.b.Cache" this gives "Cache"; a name without a dot is kept whole, since
		// lastIndexOf returns -1.
		final String tagSuffix = tag.substring(tag.lastIndexOf('.') + 1);
		final String tagStr = tagSuffix + "." + caller.getMethodName() + "("
				+ caller.getFileName() + ":" + caller.getLineNumber() + ")";

		final String bodyStr = tagStr + "\n\t" + stringify(msg);

		if (tr != null) {
			Log.e("[RxCache]", bodyStr, tr);
		} else {
			Log.e("[RxCache]", bodyStr);
		}
	}

	private static String stringify(Object msg) {
		if (msg == null) {
			return "[null]";
		}
		if (msg instanceof Throwable) {
			return Log.getStackTraceString((Throwable)msg);
		}
		if (msg instanceof Collection) {
			return formatCollection((Collection) msg);
		}

		return String.valueOf(msg);
	}

	private static String formatCollection(Collection c) {
		Iterator iterator = c.iterator();
		if (!iterator.hasNext()) {
			return "[]";
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append('[');

			while(true) {
				sb.append(iterator.next());
				if (!iterator.hasNext()) {
					return sb.append(']').toString();
				}

				// Elements are separated by a comma, a newline and a space, so a list of 1 and 2
				// prints as "[1," with " 2]" on the next line.
				sb.append(',').append('\n').append(' ');
			}
		}
	}
}
