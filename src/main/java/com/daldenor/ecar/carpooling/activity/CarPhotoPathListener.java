package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.bypass.widget.OnErrorListener;

class CarPhotoPathListener implements OnErrorListener {
    final DriverInfoEditActivity activity;

    CarPhotoPathListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(String input) {
        // seriesName and localImagePath both receive the same input string.
        activity.seriesName = input;
        activity.localImagePath = activity.seriesName;
    }

}
