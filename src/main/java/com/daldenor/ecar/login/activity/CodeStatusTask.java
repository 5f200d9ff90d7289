/*
 * Requests a verification code for the activity's phone number on a background thread and stores
 * the API reply in the activity's apiRequest field, returning no task result.
 */
package com.daldenor.ecar.login.activity;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class CodeStatusTask extends AsyncRequest {
    final LoginActivity activity;

    CodeStatusTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity.getThis());
        activity.apiRequest = client.getValidCode(activity.phoneNumber);
        return null;
    }
}
