package com.daldenor.ecar.carpooling.activity;

import app.dialog.OnTextConfirmedListener;

class PlaceNameListener implements OnTextConfirmedListener {

    final DriverReleaseActivity activity;

    PlaceNameListener(DriverReleaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextConfirmed(String text)
    {
        // The confirmed text is kept in remark and also shown in priceView.
        activity.remark = text;
        activity.priceView.setText(text);
    }
}
