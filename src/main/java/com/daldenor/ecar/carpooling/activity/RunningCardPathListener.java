package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.bypass.widget.OnErrorListener;

class RunningCardPathListener implements OnErrorListener {
    final DriverInfoEditActivity activity;

    RunningCardPathListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(String input) {
        // runningCardPath and localImagePath both receive the same input string.
        activity.runningCardPath = input;
        activity.localImagePath = activity.runningCardPath;
    }

}
