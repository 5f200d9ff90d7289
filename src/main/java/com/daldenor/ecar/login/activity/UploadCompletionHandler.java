package com.daldenor.ecar.login.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class UploadCompletionHandler implements UpCompletionHandler {
    final UserInfoEditActivity activity;

    UploadCompletionHandler(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        if(key != null) {
            activity.avatarUrl = key;
            activity.avatarView.setUrlFile(activity.photoPath);
        }

        activity.loadingDialog.dismiss();
    }
}
