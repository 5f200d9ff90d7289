/*
 * Click handler that just calls moveToCurrentLocation on the passenger release activity and
 * touches no other state.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class PassengerRecenterClickListener implements View.OnClickListener {
	final PassengerReleaseActivity activity;

	PassengerRecenterClickListener(PassengerReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.moveToCurrentLocation();
	}
}
