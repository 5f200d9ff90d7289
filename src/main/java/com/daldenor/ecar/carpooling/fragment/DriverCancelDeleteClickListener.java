/*
 * Forwards every click to DriverCancelChatStatusFragment.startDelTask and keeps no state beyond
 * the fragment reference.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.view.View;

import app.common.dialog.ViewClickListener;

class DriverCancelDeleteClickListener implements ViewClickListener {
	final DriverCancelChatStatusFragment fragment;

	DriverCancelDeleteClickListener(DriverCancelChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startDelTask();
	}
}
