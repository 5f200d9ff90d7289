/*
 * Text watcher for the group chat input that swaps two buttons: any text shows send and hides
 * voice, and empty text does the reverse.
 */
package com.daldenor.ecar.im.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChatGroupInputWatcher implements TextWatcher {
	final ChatGroupActivity activity;
	ChatGroupInputWatcher(ChatGroupActivity activity) {
		this.activity = activity;
	}
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().length() > 0) {
			// Visibility changes only on the transition, so typing more characters while send is
			// already shown does nothing.
			if (activity.sendButton.getVisibility() == View.GONE) {
				activity.sendButton.setVisibility(View.VISIBLE);
				activity.voiceButton.setVisibility(View.GONE);
			}
		} else {
			if (activity.sendButton.getVisibility() == View.VISIBLE) {
				activity.sendButton.setVisibility(View.GONE);
				activity.voiceButton.setVisibility(View.VISIBLE);
			}
		}

	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	public void afterTextChanged(Editable s) {

	}
}
