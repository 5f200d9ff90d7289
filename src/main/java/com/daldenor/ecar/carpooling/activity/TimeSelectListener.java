package com.daldenor.ecar.carpooling.activity;

import app.dialog.OnTextConfirmedListener;

/**
 * Keeps the confirmed text in remarks and also shows it in repeatText.
 */
class TimeSelectListener
  implements OnTextConfirmedListener
{

    final DriverSingleReleaseActivity activity;

    TimeSelectListener(DriverSingleReleaseActivity driverSingleReleaseActivity)
    {
        activity = driverSingleReleaseActivity;
    }

    @Override
    public void onTextConfirmed(String s)
    {
        // The text is stored first so that remarks matches what repeatText shows.
        activity.remarks = s;
        activity.repeatText.setText(s);
    }
}
