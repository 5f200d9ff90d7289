/*
 * Focus listener that moves focus back to the group chat's text input whenever the watched view
 * loses focus.
 */
package com.daldenor.ecar.im.activity;

import android.view.View;

class ChatGroupInputFocusListener implements View.OnFocusChangeListener {
	final ChatGroupActivity activity;
	ChatGroupInputFocusListener(ChatGroupActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.inputEditText.requestFocus();
		}
	}
}
