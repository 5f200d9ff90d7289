package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class ReleaseClickListener implements View.OnClickListener {

    final DriverReleaseActivity activity;
    ReleaseClickListener(DriverReleaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

        // The click handler only recenters, through the activity's moveToCurrentLocation.
        activity.moveToCurrentLocation();
    }
}
