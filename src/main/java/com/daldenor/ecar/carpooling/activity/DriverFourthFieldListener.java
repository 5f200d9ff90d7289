package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.bypass.widget.OnPhotoPathListener;

class DriverFourthFieldListener implements OnPhotoPathListener {
    final DriverInfoEditActivity activity;

    DriverFourthFieldListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoPath(String input) {
        // brandName and localImagePath both receive the same input string.
        activity.brandName = input;
        activity.localImagePath = activity.brandName;
    }

}
