/*
 * Connection listener for the one-to-one chat that ignores connects and, on disconnect, hands
 * itself and the error code to a ChatDisconnectRunnable run on the activity's UI thread.
 */
package com.daldenor.ecar.im.activity;

import com.easemob.EMConnectionListener;

class ChatConnectionListener implements EMConnectionListener {
	final ChatActivity activity;
	ChatConnectionListener(ChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onConnected() {

	}

	@Override
    public void onDisconnected(final int error) {
		activity.runOnUiThread(new ChatDisconnectRunnable(this,error));
	}
}
