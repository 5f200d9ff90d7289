package com.daldenor.ecar.carpooling.activity;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class LoadUploadTokenTask extends AsyncRequest
{
    final DriverInfoEditActivity activity;
    LoadUploadTokenTask(DriverInfoEditActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    protected TaskResult runInBackground(Object... params)
    {
        // Runs off the main thread. Read uploadTokenResponse only after the task has finished,
        // since it is written here.
        ApiClient apiClient = new ApiClient(activity.getActivityContext());
        // The getUploadToken reply is stored in uploadTokenResponse as it comes. Readers must use that
        // field, since the result is null.
        activity.uploadTokenResponse = apiClient.getUploadToken();
        return null;
    }
}
