// Stand-in for the Weibo SDK: enableLog() turns on the share log, so the stand-in client writes each
// request it gets to the Android log.
package com.sina.weibo.sdk.utils;

public final class LogUtil {
	private static boolean enabled;

	private LogUtil() {
	}

	public static void enableLog() {
		enabled = true;
	}

	public static boolean isEnabled() {
		return enabled;
	}
}
