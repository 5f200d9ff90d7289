/*
 * Confirm button of the ride dialog. It starts the join request, which the adapter skips when the
 * selected index is out of range.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.view.View;

import app.common.dialog.ViewClickListener;

class ConfirmRideDialogListener implements ViewClickListener {

    final ConfirmRideClickListener listener;
    ConfirmRideDialogListener(ConfirmRideClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onClick(View v)
    {
        listener.adapter.startAddTask();
    }
}
