/*
 * Sends the service's phone, latitude and longitude to the safe.php position endpoint on a
 * background thread, using the application context, and stores the reply in the service's response
 * field for PositionResultListener.
 */
package com.daldenor.ecar.service;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class UploadPositionTask extends AsyncRequest {
    final SendPositionService service;

    UploadPositionTask(SendPositionService service) {
        this.service = service;
    }

    @Override
    protected TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(this.service.getApplicationContext());
        this.service.response = client.sendPosition(this.service.phone, this.service.latitude, this.service.longitude, "safe.php");
        return null;
    }
}
