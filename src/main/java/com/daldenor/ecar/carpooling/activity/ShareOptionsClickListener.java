/*
 * Share button handler for the join-success dialog. It opens the dialog's share options with three
 * listeners that differ only in the scene number they send: 20, 21 or 22.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class ShareOptionsClickListener implements View.OnClickListener {
	final DriverInfoCallback owner;

	ShareOptionsClickListener(DriverInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.shareDialog.showShareOptions(new ShareSceneTwentyListener(this), new ShareSceneTwentyOneListener(this), new ShareSceneTwentyTwoListener(this));
	}
}
