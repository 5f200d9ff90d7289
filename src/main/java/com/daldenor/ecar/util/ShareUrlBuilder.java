/*
 * Builds share links to one fixed passenger_fail page, appending destination, origin and either a
 * start time or an hour, minute and cycle, with optional distance and count parameters. Values are
 * concatenated exactly as given.
 */
package com.daldenor.ecar.util;

public class ShareUrlBuilder {
	public static String buildFailShareUrl(String origin, String destination,
			long time) {
		return "www.carpool.example/share/passenger_fail.php?e_des="
				+ destination + "&s_des=" + origin + "&startTime=" + time;
	}

	public static String buildFailShareUrlWithStats(String origin,
			String destination, long time, float distance, int num) {
		return "www.carpool.example/share/passenger_fail.php?e_des="
				+ destination + "&s_des=" + origin + "&startTime=" + time
				+ "&distance=" + distance + "&num=" + num;
	}

	public static String buildFailShareUrlWithDistance(String origin,
			String destination, long time, float distance) {
		return "www.carpool.example/share/passenger_fail.php?e_des="
				+ destination + "&s_des=" + origin + "&startTime=" + time
				+ "&distance=" + distance;
	}

	/**
	 * Unlike the other builders, this one sends the time as separate hour and min strings plus a
	 * cycle value instead of a startTime number.
	 */
	public static String buildFailShareUrlWithTime(String origin,
			String destination, String hour, String min, float distance,
			String cycle) {
		return "www.carpool.example/share/passenger_fail.php?e_des="
				+ destination + "&s_des=" + origin + "&hour=" + hour + "&min="
				+ min + "&distance=" + distance + "&cycle=" + cycle;
	}
}
