/*
 * Return-home button handler for the join-success share dialog: it closes the dialog first and
 * then calls backToHome on the activity.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class ReturnHomeClickListener implements View.OnClickListener {
	final DriverInfoCallback owner;

	ReturnHomeClickListener(DriverInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.shareDialog.close();
		owner.activity.backToHome();
	}
}
