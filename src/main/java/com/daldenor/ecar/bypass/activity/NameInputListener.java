/*
 * Stores the entered name in the edit activity's userName field and shows the same text in its
 * name view, keeping both in step.
 */
package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.common.widget.TextInputListener;

class NameInputListener implements TextInputListener{

	final MyUserInfoEditActivity activity;

	NameInputListener(MyUserInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextInput(String inputStr) {
		activity.userName=inputStr;
		activity.nameView.setText(inputStr);
	}

}
