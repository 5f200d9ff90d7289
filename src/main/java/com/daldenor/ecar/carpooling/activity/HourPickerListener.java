/*
 * Keeps SetTimeActivity.hour as a two-character string while the hour picker moves, then redraws
 * the time text and views. Confirmation is ignored.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

import com.daldenor.ecar.common.view.TimeChooserListener;

class HourPickerListener implements TimeChooserListener {
    final SetTimeActivity activity;

    HourPickerListener(SetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionConfirmed(View target, int index, String data) {

    }

    @Override
    public void onSelectionChanging(View target, int index, String data) {
        // Pads a one-character value: "7" becomes "07", while "12" is kept as it is.
        if (data.length() == 2) {
            activity.hour = data;
        } else {
            activity.hour = "0" + data;
        }
        activity.updateTimeText();
        activity.refreshViews();
    }
}
