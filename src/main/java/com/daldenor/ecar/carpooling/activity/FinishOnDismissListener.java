/*
 * When the share dialog is dismissed, sets result code 101 and finishes the passenger activity,
 * matching CancelRideClickListener's exit.
 */
package com.daldenor.ecar.carpooling.activity;

import android.app.Dialog;

import com.daldenor.ecar.common.base.DismissListener;

class FinishOnDismissListener implements DismissListener {
    final MatchListener owner;

    FinishOnDismissListener(MatchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(Dialog dialog) {
        owner.activity.setResult(101);
        owner.activity.finish();
    }
}
