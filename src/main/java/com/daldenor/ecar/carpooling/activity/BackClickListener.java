package com.daldenor.ecar.carpooling.activity;

import android.view.View;

/**
 * The title bar's back button closes the detail screen.
 */
class BackClickListener implements View.OnClickListener {
    final CarpoolingDetailActivity activity;

    BackClickListener(CarpoolingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
