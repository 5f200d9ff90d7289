/*
 * Touch listener that, on any touch, hides the keyboard and the expression and more panels and
 * resets the voice button image; it returns false, so the view still handles the event itself.
 */
package com.daldenor.ecar.im.activity;

import android.view.MotionEvent;
import android.view.View;

import com.daldenor.ecar.R;

class ChatGroupTouchListener implements View.OnTouchListener {
	final ChatGroupActivity activity;
	ChatGroupTouchListener(ChatGroupActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		activity.smileLayout.setVisibility(View.GONE);
		activity.moreLayout.setVisibility(View.GONE);
		activity.voiceButton.setImageResource(R.drawable.im_btn_voice_normal);
		return false;
	}
}
