// Stand-in for Umeng's update service (its names as the code writes them): update(Context) checks
// for a new version and answers "no update" (status 1) to the listener set at the time the answer
// comes, after the caller's turn on the main thread, so a listener set just after the check still
// hears it. No listener: nothing to say (there is no update to offer).
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {
	static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	private UmengUpdateAgent() {
	}

	public static synchronized void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				UmengUpdateListener current;
				synchronized (UmengUpdateAgent.class) {
					current = listener;
				}
				if (current != null) {
					// Always reports no update and never asks a server, unlike Umeng's agent,
					// which checks one.
					current.onUpdateReturned(STATUS_NO_UPDATE, new UpdateResponse(false));
				}
			}
		});
	}
}
