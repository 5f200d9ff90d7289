package com.daldenor.ecar.carpooling.activity;

import app.dialog.OnTextConfirmedListener;

/**
 * Remark from the text dialog. An empty confirm stores "" and blanks the view.
 */
class RemarkListener implements OnTextConfirmedListener {

    final DriverReleaseActivity activity;

    RemarkListener(DriverReleaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextConfirmed(String text)
    {
        // The confirmed text is kept in remark and also shown in remarkView.
        activity.remark = text;
        activity.remarkView.setText(text);
    }
}
