/*
 * Fetches an upload token on a background thread and leaves the reply in the activity's
 * tokenResult, which UserInfoEditCallback reads to set uploadToken or to retry.
 */
package com.daldenor.ecar.login.activity;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class UploadTokenTask extends AsyncRequest {
    final UserInfoEditActivity activity;

    UploadTokenTask(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity.getThis());
        activity.tokenResult = client.getUploadToken();
        return null;
    }
}
