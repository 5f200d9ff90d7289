// Stand-in for the older base classes' name of the analytics facade over Umeng analytics (not
// available here): the same facade as stats.MobAgent, so each call hands on to it (and does nothing).
package stats;

import android.content.Context;

public final class StatAgent {
	private StatAgent() {
	}

	public static void onResume(Context context) {
		MobAgent.onResume(context);
	}

	public static void onPause(Context context) {
		MobAgent.onPause(context);
	}

	public static void onPageStart(String page) {
		MobAgent.onPageStart(page);
	}

	public static void onPageEnd(String page) {
		MobAgent.onPageEnd(page);
	}

	public static void onEvent(Context context, String page, String eventId) {
		MobAgent.onEvent(context, page, eventId);
	}
}
