/*
 * Receives the path of a newly taken car photo for DriverInfoEditActivity.
 */
package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.bypass.widget.OnPhotoPathListener;

class CarPhotoPathListener implements OnPhotoPathListener {
    final DriverInfoEditActivity activity;

    CarPhotoPathListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPhotoPath(String input) {
        // carPhotoPath and localImagePath both receive the same input string.
        activity.carPhotoPath = input;
        // The driver-card, running-card and car-photo path listeners each write localImagePath, so
        // it holds the path from whichever of them ran last.
        activity.localImagePath = activity.carPhotoPath;
    }

}
