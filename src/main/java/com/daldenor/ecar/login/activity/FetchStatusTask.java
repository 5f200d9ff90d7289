package com.daldenor.ecar.login.activity;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class FetchStatusTask extends AsyncRequest {
    final UserInfoEditActivity activity;

    FetchStatusTask(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity.getThis());
        activity.saveRequest = client.getUploadToken();
        return null;
    }
}
