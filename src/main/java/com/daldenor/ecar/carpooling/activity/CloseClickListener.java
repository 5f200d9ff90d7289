/*
 * Click handler that finishes PhotoActivity and touches no other state.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    CloseClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
