package com.daldenor.ecar.carpooling.activity;

import android.view.View;

/**
 * Back button of the trip detail's title bar: closes the screen.
 */
class BackClickListener implements View.OnClickListener {

    final CarpoolingDetailActivity activity;

    BackClickListener(CarpoolingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only finishes. No result is set, so the caller receives RESULT_CANCELED.
        activity.finish();
    }
}
