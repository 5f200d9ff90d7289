package com.daldenor.ecar.util;

/**
 * Tells a second tap within half a second of the last one.
 */
public class RapidClickGuard {
	/**
	 * Shared by all callers, so a tap anywhere counts against the next one.
	 */
	private static long lastClickTime;

	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 500;
		lastClickTime = now;
		return fast;
	}
}
