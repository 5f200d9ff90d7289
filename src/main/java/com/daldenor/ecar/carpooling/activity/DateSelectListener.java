package com.daldenor.ecar.carpooling.activity;

import app.dialog.OnCountConfirmedListener;

/**
 * Shows the confirmed count in dateText as plain text.
 */
class DateSelectListener
    implements OnCountConfirmedListener
{

    final DriverSingleReleaseActivity activity;

    DateSelectListener(DriverSingleReleaseActivity driverSingleReleaseActivity)
    {
        activity = driverSingleReleaseActivity;
    }

    @Override
    public void onCountConfirmed(int i)
    {
        // Appending to "" turns the int into text, for example 3 becomes "3".
        activity.dateText.setText((new StringBuilder()).append("").append(i).toString());
    }
}
