package com.daldenor.ecar.carpooling.activity;

import android.view.View;

/**
 * A click moves the activity to the current location.
 */
class PassengerReleaseClickListener implements View.OnClickListener {
	final PassengerReleaseActivity activity;

	PassengerReleaseClickListener(PassengerReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.moveToCurrentLocation();
	}
}
