/*
 * Click handler that finishes UserMapActivity and touches no other state.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class MapCloseClickListener implements View.OnClickListener {
    final UserMapActivity activity;

    MapCloseClickListener(UserMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
