package com.daldenor.ecar.carpooling.activity;

import android.view.View;

/**
 * This click only recenters the map camera on the current position.
 */
class SingleRecenterClickListener
    implements android.view.View.OnClickListener
{

    /**
     * The listener keeps no state of its own; every click goes to this activity's
     * moveCameraToCurrent.
     */
    final DriverSingleReleaseActivity activity;

    SingleRecenterClickListener(DriverSingleReleaseActivity driverSingleReleaseActivity)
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
