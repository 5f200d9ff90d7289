/*
 * Forwards every click to PassengerCommitChatStatusFragment.startTask and keeps only the fragment
 * reference.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.view.View;

import app.common.dialog.ViewClickListener;

class PassengerCommitClickListener implements ViewClickListener {
	final PassengerCommitChatStatusFragment fragment;

	PassengerCommitClickListener(PassengerCommitChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startTask();
	}
}
