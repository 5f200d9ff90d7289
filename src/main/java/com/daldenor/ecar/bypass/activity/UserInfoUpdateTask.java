/*
 * Sends the edited user name, hobby, avatar URL and gender with the stored login token in the
 * background, and stores the reply in updateResult for UserInfoEditListener.
 */
package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;

class UserInfoUpdateTask extends task.AsyncRequest {
    final MyUserInfoEditActivity activity;

    UserInfoUpdateTask(MyUserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected task.TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity.getContext());
        activity.updateResult = client.editUserInfo(ParameterStore.getToken(activity.getContext()), activity.userName, activity.hobby, activity.avatarUrl, activity.gender);
        return null;
    }
}
