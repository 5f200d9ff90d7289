/*
 * Copies the typed hobby text into the edit activity's hobby field and shows the same text in its
 * hobby view.
 */
package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.common.widget.TextInputListener;

class HobbyListener implements TextInputListener{

	final MyUserInfoEditActivity activity;

	HobbyListener(MyUserInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextInput(String inputStr) {
		activity.hobby=inputStr;
		activity.hobbyView.setText(inputStr);
	}

}
