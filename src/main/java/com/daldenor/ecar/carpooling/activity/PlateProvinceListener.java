package com.daldenor.ecar.carpooling.activity;

import app.dialog.OnItemPickedListener;

/**
 * Listener for the plate province picker. The value is stored and shown exactly as picked, with no
 * check.
 */
class PlateProvinceListener implements OnItemPickedListener {
    final DriverInfoEditActivity activity;

    PlateProvinceListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(String newText) {
        // The picked value is stored as plateProvince and shown in plateProvinceView.
        activity.plateProvince = newText;

        activity.plateProvinceView.setText(newText);
    }
}
