/*
 * Forwards every click to the fragment's startTempCancelTask, which is the same action
 * DriverCancelTempCancelClickListener performs.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.view.View;

import app.common.dialog.ViewClickListener;

class DriverCancelTempCancelButtonListener implements ViewClickListener {
	final DriverCancelChatStatusFragment fragment;

	DriverCancelTempCancelButtonListener(DriverCancelChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startTempCancelTask();
	}
}
