/*
 * Dismiss listener for the join-success share dialog that calls backToHome, so every dismissal
 * path still ends in the same navigation.
 */
package com.daldenor.ecar.carpooling.activity;

import android.app.Dialog;

import com.daldenor.ecar.common.base.DismissListener;

class ReturnHomeDismissCallback implements DismissListener {
	final DriverInfoCallback owner;

	ReturnHomeDismissCallback(DriverInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(Dialog dialog) {
		owner.activity.backToHome();
	}
}
