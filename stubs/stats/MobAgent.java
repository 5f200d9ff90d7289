// Stand-in for the app's analytics facade over Umeng analytics (not available here): page and
// event statistics are not collected, so each call does nothing.
package stats;

import android.content.Context;

public final class MobAgent {
	private MobAgent() {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onEvent(Context context, String page, String eventId) {
	}
}
