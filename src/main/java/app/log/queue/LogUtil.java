/*
 * Static helpers for the log queue: an enablement check that can be replaced once and is off by
 * default, and string-to-UTF-8 conversion.
 */
package app.log.queue;

import android.content.Context;

import java.io.UnsupportedEncodingException;

public final class LogUtil {
	private static Checker checker = new DefaultChecker();

	private static boolean initialized;

	/**
	 * Only the first call has effect, even one passing null, which keeps the default checker.
	 */
	public static void setChecker(Checker checker) {
		if (initialized) {
			return;
		}

		if (checker != null)
			LogUtil.checker = checker;

		initialized = true;
	}

	static boolean isEnabled(Context context) {
		return LogUtil.checker.isEnabled(context);
	}

	public static byte[] toUtf8Bytes(String s) {
		byte[] utf8Bytes = null;
		try {
			// Null or empty input returns null.
			if (null != s && s.length() > 0) {
				utf8Bytes = s.getBytes("UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			// Falls back to the platform default charset.
			utf8Bytes = s.getBytes();
		}
		return utf8Bytes;
	}

	public static class DefaultChecker implements Checker {

		@Override
		public boolean isEnabled(Context context) {
			return false;
		}

	}

	public interface Checker {
		boolean isEnabled(Context context);
	}
}
