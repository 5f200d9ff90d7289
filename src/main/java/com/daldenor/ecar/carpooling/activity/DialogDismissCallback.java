/*
 * Dismiss listener that calls goToHome on the owner's activity however the dialog was closed.
 */
package com.daldenor.ecar.carpooling.activity;

import android.app.Dialog;

import com.daldenor.ecar.common.base.DismissListener;

class DialogDismissCallback implements DismissListener {
	final SubmitCallback owner;

	DialogDismissCallback(SubmitCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(Dialog dialog) {
		owner.activity.goToHome();
	}
}
