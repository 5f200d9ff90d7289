/*
 * Fetches an upload token in the background without sending the login token, and leaves the reply
 * in tokenResult for UserInfoEditListener.
 */
package com.daldenor.ecar.bypass.activity;

import api.ApiClient;

class UploadTokenTask extends task.AsyncRequest {
    final MyUserInfoEditActivity activity;

    UploadTokenTask(MyUserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected task.TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity.getContext());
        activity.tokenResult = client.getUploadToken();
        return null;
    }
}
