/*
 * Records the selected list position as the cancel cause and then calls startTask. The cause is
 * set first because PassengerCancelTask sends fragment.cause.
 */
package com.daldenor.ecar.carpooling.fragment;

import app.dialog.OnPreferenceSelectedListener;

class PassengerCancelCauseListener implements OnPreferenceSelectedListener {
	final PassengerCancelChatStatusFragment fragment;

	PassengerCancelCauseListener(PassengerCancelChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPreferenceSelected(int position) {
		fragment.cause = position;
		fragment.startTask();
	}
}
