/*
 * Closes the share dialog, then sets result code 101 and finishes the passenger activity, the same
 * exit that FinishOnDismissListener takes.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class CancelRideClickListener implements View.OnClickListener {
    final MatchListener owner;

    CancelRideClickListener(MatchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.shareDialog.close();
        owner.activity.setResult(101);
        owner.activity.finish();
    }
}
