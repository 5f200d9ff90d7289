/*
 * Calls startTempCancelTask on the DriverCancelChatStatusFragment on every click and keeps only
 * the fragment reference.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.view.View;

import app.common.dialog.ViewClickListener;

class DriverCancelTempCancelClickListener implements ViewClickListener {
	final DriverCancelChatStatusFragment fragment;

	DriverCancelTempCancelClickListener(DriverCancelChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startTempCancelTask();
	}
}
