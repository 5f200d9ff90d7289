/*
 * Writes the confirmed seat count into seatText as plain digits, so 3 becomes "3". The count is
 * not stored anywhere else here.
 */
package com.daldenor.ecar.carpooling.activity;

import app.dialog.OnCountConfirmedListener;

class SeatCountChangeListener implements OnCountConfirmedListener {
	final PassengerReleaseActivity activity;

	SeatCountChangeListener(PassengerReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountConfirmed(int count) {
		activity.seatText.setText(count + "");
	}
}
