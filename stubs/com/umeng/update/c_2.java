// Stand-in for Umeng's update service under the name the code writes (c_2): a(Context) starts an
// update check, a(UmengUpdateListener) sets who hears its answer; both hand on to UmengUpdateAgent.
package com.umeng.update;

import android.content.Context;

public final class c_2 {
	private c_2() {
	}

	public static void a(Context context) {
		UmengUpdateAgent.update(context);
	}

	public static void a(UmengUpdateListener listener) {
		UmengUpdateAgent.setUpdateListener(listener);
	}
}
