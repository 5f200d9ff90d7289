/*
 * On any touch of its view, hides ChatActivity's keyboard and extra-options panel, then returns
 * false so the view still handles the touch.
 */
package com.daldenor.ecar.im.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatInputTouchListener implements View.OnTouchListener {

	final ChatActivity activity;

	ChatInputTouchListener(ChatActivity a) {
		activity = a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		activity.moreLayout.setVisibility(View.GONE);

		return false;
	}
}
