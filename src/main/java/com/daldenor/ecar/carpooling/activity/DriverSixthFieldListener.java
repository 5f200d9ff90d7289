package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.bypass.widget.OnPhotoPathListener;

class DriverSixthFieldListener implements OnPhotoPathListener {
    final DriverInfoEditActivity activity;

    DriverSixthFieldListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPhotoPath(String input) {
        // seriesName and localImagePath both receive the same input string.
        activity.seriesName = input;
        activity.localImagePath = activity.seriesName;
    }

}
