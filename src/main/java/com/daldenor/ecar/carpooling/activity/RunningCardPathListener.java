/*
 * Receives the path of a newly taken running-card photo for DriverInfoEditActivity.
 */
package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.bypass.widget.OnPhotoPathListener;

class RunningCardPathListener implements OnPhotoPathListener {
    final DriverInfoEditActivity activity;

    RunningCardPathListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPhotoPath(String input) {
        // runningCardPath and localImagePath both receive the same input string.
        activity.runningCardPath = input;
        // The driver-card, running-card and car-photo path listeners each write localImagePath, so
        // it holds the path from whichever of them ran last.
        activity.localImagePath = activity.runningCardPath;
    }

}
