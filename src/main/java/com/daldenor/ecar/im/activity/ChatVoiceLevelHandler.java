/*
 * Handler that shows voice frame number msg.what in the recording image; what must index into
 * voiceFrames.
 */
package com.daldenor.ecar.im.activity;

import android.os.Handler;
import android.os.Message;

class ChatVoiceLevelHandler extends Handler {
	final ChatActivity activity;
	ChatVoiceLevelHandler(ChatActivity activity) {
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		activity.voiceImage.setImageDrawable(activity.voiceFrames[msg.what]);
	}
}
