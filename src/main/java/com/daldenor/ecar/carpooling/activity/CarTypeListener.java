package com.daldenor.ecar.carpooling.activity;

import app.dialog.OnItemPickedListener;

/**
 * Listener for the car type picker. The value is stored as picked, with no check.
 */
class CarTypeListener implements OnItemPickedListener {
    final DriverInfoEditActivity activity;

    CarTypeListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(String newText) {
        // The picked value is stored as carType and shown in carModelView.
        activity.carType = newText;
        activity.carModelView.setText(newText);
    }
}
