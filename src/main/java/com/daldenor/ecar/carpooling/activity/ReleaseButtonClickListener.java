package com.daldenor.ecar.carpooling.activity;

import android.view.View;

/**
 * In spite of its name, this click only recenters the map camera on the current position.
 */
class ReleaseButtonClickListener
    implements android.view.View.OnClickListener
{

    final DriverSingleReleaseActivity activity;

    ReleaseButtonClickListener(DriverSingleReleaseActivity driverSingleReleaseActivity)
    {
        activity = driverSingleReleaseActivity;
    }

    @Override
    public void onClick(View view)
    {
        // Nothing is submitted here; submitting goes through SubmitTask.
        activity.moveCameraToCurrent();
    }
}
