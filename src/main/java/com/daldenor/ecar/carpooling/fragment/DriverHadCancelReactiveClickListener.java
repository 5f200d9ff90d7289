/*
 * Forwards every click to DriverHadCancelStatusFragment.startReactiveTask and keeps only the
 * fragment reference.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.view.View;

import app.common.dialog.ViewClickListener;

class DriverHadCancelReactiveClickListener implements ViewClickListener {
	final DriverHadCancelStatusFragment fragment;

	DriverHadCancelReactiveClickListener(DriverHadCancelStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startReactiveTask();
	}
}
