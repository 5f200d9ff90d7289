/*
 * Passes a confirmed count to DriverSingleReleaseActivity's seatView and changes no other activity
 * state.
 */
package com.daldenor.ecar.carpooling.activity;

import app.dialog.OnCountConfirmedListener;

/**
 * Shows the confirmed count in seatView as plain text.
 */
class SingleSeatCountListener
    implements OnCountConfirmedListener
{

    final DriverSingleReleaseActivity activity;

    SingleSeatCountListener(DriverSingleReleaseActivity driverSingleReleaseActivity)
    {
        activity = driverSingleReleaseActivity;
    }

    @Override
    public void onCountConfirmed(int i)
    {
        // Appending to an empty string turns the int into text, so 3 becomes "3".
        activity.seatView.setText((new StringBuilder()).append("").append(i).toString());
    }
}
