package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.bypass.widget.OnErrorListener;

class DriverCardPathListener implements OnErrorListener {
    final DriverInfoEditActivity activity;

    DriverCardPathListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String input) {
        // driverCardPath and localImagePath both receive the same input string.
        activity.driverCardPath = input;
        activity.localImagePath = activity.driverCardPath;
    }

}
