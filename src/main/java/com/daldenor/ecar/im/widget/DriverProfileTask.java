/*
 * Loads the profile for dialog.driverId through ApiClient in the background and stores it straight
 * into dialog.driverInfo. It returns null, so listeners must read that field instead of the
 * result.
 */
package com.daldenor.ecar.im.widget;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class DriverProfileTask extends AsyncRequest {
    final DriverProfileDialog dialog;

    DriverProfileTask(DriverProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected TaskResult doInBackground(Object... objects) {
        ApiClient client=new ApiClient(dialog.getContext());
        dialog.driverInfo=client.getUserInfo(dialog.driverId);
        return null;
    }
}
