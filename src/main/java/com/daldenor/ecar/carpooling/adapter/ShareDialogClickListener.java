/*
 * Share button of the success dialog. It shows three share targets on the same dialog, and each
 * target gets this listener to reach the adapter.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.view.View;

class ShareDialogClickListener implements View.OnClickListener {

    final ChooseDriverTaskListener listener;
    ShareDialogClickListener(ChooseDriverTaskListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        listener.adapter.shareDialog.showShareOptions(new ShareToWeChatListener(this), new ShareToMomentsListener(this), new ShareToWeiboListener(this));
    }
}
