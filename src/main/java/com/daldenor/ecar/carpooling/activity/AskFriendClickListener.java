/*
 * Runs when the ask-friend button of the no-match dialog is clicked. It gives the share dialog
 * three share listeners, each holding this listener so it can reach the passenger activity through
 * owner.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class AskFriendClickListener implements View.OnClickListener {
    final MatchListener owner;

    AskFriendClickListener(MatchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.shareDialog.setShareListeners(new ShareTypeOneListener(this),
                new ShareTypeTwoListener(this), new ShareTypeThreeListener(this));
    }
}
