/*
 * Shows the confirmed seat count in the activity's seat view. The count is only displayed and is
 * not stored in any field here.
 */
package com.daldenor.ecar.carpooling.activity;

import app.dialog.OnCountConfirmedListener;

class SeatCountListener implements OnCountConfirmedListener {

    final DriverReleaseActivity activity;
    SeatCountListener(DriverReleaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCountConfirmed(int count)
    {
        activity.seatView.setText("" + count);
    }
}
