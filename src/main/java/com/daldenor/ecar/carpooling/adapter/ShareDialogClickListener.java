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
        // Offers three share options. Their listeners differ only in the s code they pass.
        listener.adapter.shareDialog.showShareOptions(new ShareOption20Listener(this), new ShareOption21Listener(this), new ShareOption22Listener(this));
    }
}
