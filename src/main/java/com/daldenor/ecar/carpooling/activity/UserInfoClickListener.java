/*
 * Dialog click listener that ignores which view was clicked and calls loadOrder on the driver info
 * activity.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

import app.common.dialog.ViewClickListener;

class UserInfoClickListener implements ViewClickListener {
	final DriverUserInfoActivity activity;

	UserInfoClickListener(DriverUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadOrder();
	}
}
