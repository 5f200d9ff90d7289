/*
 * Keeps SetTimeActivity.minute as a two-character string while the minute picker moves, then
 * redraws the time text and views. Confirmation is ignored.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

import com.daldenor.ecar.common.view.TimeChooserListener;

class MinutePickerListener implements TimeChooserListener {
    final SetTimeActivity activity;

    MinutePickerListener(SetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionConfirmed(View target, int index, String data) {

    }

    @Override
    public void onSelectionChanging(View target, int index, String data) {
        // Pads a one-character value: "5" becomes "05", while "45" is kept as it is.
        if (data.length() == 2) {
            activity.minute = data;
        } else {
            activity.minute = "0" + data;
        }
        activity.updateTimeText();
        activity.refreshViews();
    }
}
