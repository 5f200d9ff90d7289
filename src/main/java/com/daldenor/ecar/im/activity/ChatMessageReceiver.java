package com.daldenor.ecar.im.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the application's "NewEMCMessage" broadcast (extras "msgid", "from") for an open chat.
 */
class ChatMessageReceiver extends BroadcastReceiver {
	final ChatBaseActivity activity;

	ChatMessageReceiver(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the message id is passed on; the "from" extra is never read here.
		activity.onNewMessage(intent.getStringExtra("msgid"));
	}
}
