/*
 * Runs when the share dialog is dismissed and, through the adapter, restarts at the first screen
 * and finishes the choose-driver activity.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.app.Dialog;

import com.daldenor.ecar.common.base.DismissListener;

class RestartOnDismissListener implements DismissListener {

    final ChooseDriverTaskListener listener;
    RestartOnDismissListener(ChooseDriverTaskListener listener){
        this.listener = listener;
    }

    @Override
    public void onDismiss(Dialog dialog)
    {
        listener.adapter.restart();
    }
}
