/*
 * Submits the profile fields from the edit screen, together with the stored token and city, on a
 * background thread and stores the reply in saveResult for UserInfoEditCallback.
 */
package com.daldenor.ecar.login.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class SaveUserInfoTask extends AsyncRequest {
    final UserInfoEditActivity activity;

    SaveUserInfoTask(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity.getThis());
        // When the stored city is empty, a fixed placeholder text is sent in its place.
        activity.saveResult = client.fillUserInfo(ParameterStore.getToken(activity.getThis()), activity.fullName, activity.nickname, activity.avatarUrl, activity.gender, ParameterStore.getCity(this.activity.getThis()).equals("")?"未知":ParameterStore.getCity(this.activity.getThis()));
        return null;
    }
}
