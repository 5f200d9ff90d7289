/*
 * Click handler that closes the owner activity's share dialog and then sends the user to the home
 * screen.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class DetailActionClickListener implements View.OnClickListener {
	final SubmitCallback owner;

	DetailActionClickListener(SubmitCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.shareDialog.close();
		owner.activity.goToHome();
	}
}
