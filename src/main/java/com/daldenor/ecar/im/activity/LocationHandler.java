/*
 * For message 2, sets addressText to the activity's current address followed by a fixed suffix;
 * other message codes are ignored. It runs on the looper of the thread that created it.
 */
package com.daldenor.ecar.im.activity;

import android.os.Handler;
import android.os.Message;

class LocationHandler extends Handler {

	final ChatLocationActivity activity;

	LocationHandler(ChatLocationActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.addressText.setText(activity.address + "附近");
			break;
		default:
			break;
		}
	}

}
