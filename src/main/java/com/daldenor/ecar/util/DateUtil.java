package com.daldenor.ecar.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times given in seconds (server and ParameterStore.getCurrentTime use seconds).
 */
public class DateUtil {
	private static String format(long sec, String pattern) {
		// Locale.CHINA fixes the digits and the 月/日 text, while the time zone is the device
		// default.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(sec * 1000));
	}

	public static String formatDate(long sec) {
		return format(sec, "yyyy-MM-dd");
	}

	public static String formatDateTime(long sec) {
		return format(sec, "yyyy-MM-dd HH:mm");
	}

	public static String formatMonthDayTime(long sec) {
		return format(sec, "MM月dd日 HH:mm");
	}

	public static String formatTime(long sec) {
		return format(sec, "HH:mm");
	}

	public static String formatHour(long sec) {
		return format(sec, "HH");
	}

	public static String formatMinute(long sec) {
		return format(sec, "mm");
	}

	/**
	 * Returns milliseconds.
	 */
	public static long parseTimestamp(String text, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
	}

	/**
	 * The next departure at the stored hour and minute, in seconds: today while that time is
	 * still ahead, else tomorrow.
	 */
	public static long getNextTriggerTime(Context c) {
		long now = ParameterStore.getCurrentTime(c);
		String time = " " + ParameterStore.getHour(c) + "-" + ParameterStore.getMin(c);
		try {
			// Joins today's date with the stored hour and minute, so both must be numbers the
			// "HH-mm" pattern accepts.
			long today = parseTimestamp(formatDate(now) + time, "yyyy-MM-dd HH-mm") / 1000;
			// A stored time equal to now counts as already passed and moves to tomorrow. 24 * 60 *
			// 60 is one day in seconds.
			return today > now ? today : parseTimestamp(formatDate(now + 24 * 60 * 60) + time, "yyyy-MM-dd HH-mm") / 1000;
		} catch (ParseException e) {
			// If the stored hour or minute doesn't parse, the next trigger is now.
			return now;
		}
	}
}
