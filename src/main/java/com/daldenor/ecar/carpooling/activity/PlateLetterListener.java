package com.daldenor.ecar.carpooling.activity;

import app.dialog.OnItemPickedListener;

/**
 * Listener for the plate letter picker. The value is stored and shown exactly as picked.
 */
class PlateLetterListener implements OnItemPickedListener {
    final DriverInfoEditActivity activity;

    PlateLetterListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(String newText) {
        // The picked value is stored as plateLetter and shown in plateLetterView.
        activity.plateLetter = newText;
        activity.plateLetterView.setText(newText);
    }
}
