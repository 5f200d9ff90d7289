package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.bypass.widget.OnPhotoPathListener;

class DriverFifthFieldListener implements OnPhotoPathListener {
    final DriverInfoEditActivity activity;

    DriverFifthFieldListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPhotoPath(String input) {
        // cityName and localImagePath both receive the same input string.
        activity.cityName = input;
        activity.localImagePath = activity.cityName;
    }

}
