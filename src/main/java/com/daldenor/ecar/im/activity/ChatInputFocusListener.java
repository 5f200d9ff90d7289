/*
 * Focus listener that moves focus back to the chat text input whenever the watched view loses
 * focus.
 */
package com.daldenor.ecar.im.activity;

import android.view.View;

class ChatInputFocusListener implements View.OnFocusChangeListener {
	final ChatActivity activity;
	ChatInputFocusListener(ChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.inputEditText.requestFocus();
		}
	}
}
