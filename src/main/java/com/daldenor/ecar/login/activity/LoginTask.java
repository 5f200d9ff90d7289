/*
 * Sends the phone number and entered verification code as an SMS login on a background thread,
 * leaving the reply in the activity's smsRequest field for LoginCallback to read.
 */
package com.daldenor.ecar.login.activity;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class LoginTask extends AsyncRequest {
    final LoginActivity activity;

    LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity.getThis());
        activity.smsRequest = client.loginBySms(activity.phoneNumber, activity.verifyCode);
        return null;
    }
}
