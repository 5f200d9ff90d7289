/*
 * Stores a picked brand on DriverInfoEditActivity and shows it in brandView. brandName is set
 * before loadSeries runs, so that call sees the new value.
 */
package com.daldenor.ecar.carpooling.activity;

import app.dialog.OnItemPickedListener;

class BrandListener implements OnItemPickedListener {
    final DriverInfoEditActivity activity;


    BrandListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(String newText) {
        activity.brandName = newText;
        activity.brandView.setText(newText);
        activity.loadSeries();
    }
}
