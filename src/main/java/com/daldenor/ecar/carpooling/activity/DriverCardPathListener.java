/*
 * Receives the path of a newly taken driver-card photo for DriverInfoEditActivity.
 */
package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.bypass.widget.OnPhotoPathListener;

class DriverCardPathListener implements OnPhotoPathListener {
    final DriverInfoEditActivity activity;

    DriverCardPathListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoPath(String input) {
        // driverCardPath and localImagePath both receive the same input string.
        activity.driverCardPath = input;
        // The driver-card, running-card and car-photo path listeners each write localImagePath, so
        // it holds the path from whichever of them ran last.
        activity.localImagePath = activity.driverCardPath;
    }

}
