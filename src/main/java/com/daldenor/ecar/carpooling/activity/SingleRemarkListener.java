package com.daldenor.ecar.carpooling.activity;

import app.dialog.OnTextConfirmedListener;

/**
 * Keeps the confirmed text in remarks and also shows it in remarkView.
 */
class SingleRemarkListener
  implements OnTextConfirmedListener
{

    final DriverSingleReleaseActivity activity;

    SingleRemarkListener(DriverSingleReleaseActivity driverSingleReleaseActivity)
    {
        activity = driverSingleReleaseActivity;
    }

    /**
     * Any confirmed text, empty included, replaces the previous remark. Nothing here trims or
     * checks it.
     */
    @Override
    public void onTextConfirmed(String s)
    {
        // The text is stored first so that remarks matches what remarkView shows.
        activity.remarks = s;
        activity.remarkView.setText(s);
    }
}
