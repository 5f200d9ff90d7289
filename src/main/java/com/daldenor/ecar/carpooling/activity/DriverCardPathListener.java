package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.bypass.widget.OnErrorListener;

class DriverCardPathListener implements OnErrorListener {
    final DriverInfoEditActivity activity;

    DriverCardPathListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String input) {
        // brandName and localImagePath both receive the same input string.
        activity.brandName = input;
        activity.localImagePath = activity.brandName;
    }

}
