/*
 * Close button of the success dialog: it closes the dialog, restarts at the first screen and
 * finishes the current activity.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.view.View;

class ShareDialogCloseListener implements View.OnClickListener {

    final ChooseDriverTaskListener listener;
    ShareDialogCloseListener(ChooseDriverTaskListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        listener.adapter.shareDialog.close();
        listener.adapter.restart();
    }
}
