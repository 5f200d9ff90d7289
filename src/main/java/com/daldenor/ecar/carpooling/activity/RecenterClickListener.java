/*
 * Click listener that asks the release activity to move the map back to the current location. The
 * tapped view is ignored.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class RecenterClickListener implements View.OnClickListener {

    final DriverReleaseActivity activity;
    RecenterClickListener(DriverReleaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

        activity.moveToCurrentLocation();
    }
}
