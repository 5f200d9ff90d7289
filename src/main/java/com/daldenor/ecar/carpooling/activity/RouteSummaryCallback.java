/*
 * When the repeat toggles change, the toggle array is ignored and the repeat label is refilled
 * from the activity's getRepeatText.
 */
package com.daldenor.ecar.carpooling.activity;

import app.dialog.OnTogglesChangedListener;

class RouteSummaryCallback implements OnTogglesChangedListener{

    final DriverReleaseActivity activity;
    RouteSummaryCallback(DriverReleaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTogglesChanged(boolean[] toggles)
    {
        activity.repeatView.setText(activity.getRepeatText());
    }
}
