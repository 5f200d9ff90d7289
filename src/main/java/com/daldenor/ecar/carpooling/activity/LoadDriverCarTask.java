package com.daldenor.ecar.carpooling.activity;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class LoadDriverCarTask extends AsyncRequest
{
    final DriverInfoEditActivity activity;
    LoadDriverCarTask(DriverInfoEditActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    protected TaskResult runInBackground(Object... params)
    {
        ApiClient apiClient = new ApiClient(activity.getActivityContext());
        // Models for the current brandName are stored on the activity. The returned task result
        // is always null.
        activity.carModelResponse = apiClient.getCarModels(activity.brandName);
        return null;
    }
}
