/*
 * Clears SetPlaceActivity.dialogShowing whenever the dialog it is attached to is dismissed.
 */
package com.daldenor.ecar.carpooling.activity;

import android.content.DialogInterface;

class PlaceDialogDismissListener implements DialogInterface.OnDismissListener {
    final SetPlaceActivity activity;

    PlaceDialogDismissListener(SetPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dialogShowing = false;
    }
}
