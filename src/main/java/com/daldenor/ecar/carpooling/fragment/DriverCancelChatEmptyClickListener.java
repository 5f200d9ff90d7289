/*
 * A click listener that holds a DriverCancelChatStatusFragment, but its onClick body is empty, so
 * a click changes nothing.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.view.View;

import app.common.dialog.ViewClickListener;

class DriverCancelChatEmptyClickListener implements ViewClickListener {
	final DriverCancelChatStatusFragment fragment;

	DriverCancelChatEmptyClickListener(DriverCancelChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
	}
}
