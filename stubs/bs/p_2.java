// Stand-in for the Weibo SDK (its names exactly as the code writes them): makes the app's handle
// (g_2) on the stand-in Weibo client for one app key.
package bs;

import android.content.Context;

public final class p_2 {
	private p_2() {
	}

	public static g_2 a(Context context, String appKey) {
		return new g_2(context, appKey);
	}
}
