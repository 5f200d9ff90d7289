// Stand-in for the app's debug-mode set-up of Umeng analytics (not available here): nothing is
// collected, so there is nothing to set up.
package debug;

import android.content.Context;

public final class MobAgent {
	private MobAgent() {
	}

	public static void init(Context context) {
	}
}
