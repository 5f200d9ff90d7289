/*
 * Connection listener for the group chat screen that ignores connects and, on disconnect, passes
 * itself and the error code to a NetworkCheckTask run on the activity's UI thread.
 */
package com.daldenor.ecar.im.activity;

import com.easemob.EMConnectionListener;

class ChatGroupConnectionListener implements EMConnectionListener {
	
	final ChatGroupActivity activity;
	ChatGroupConnectionListener(ChatGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
	}

	@Override
    public void onDisconnected(final int error) {
		activity.runOnUiThread(new NetworkCheckTask(this,error));
	}
}
