/*
 * Completion callback for an avatar upload: on success it records the upload key as the avatar URL
 * and shows the local file in the avatar view. The loading dialog is dismissed whether or not the
 * upload succeeded.
 */
package com.daldenor.ecar.login.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class UploadCompletionHandler implements UpCompletionHandler {
    final UserInfoEditActivity activity;
    final String filePath;

    UploadCompletionHandler(UserInfoEditActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        if(info.isOK()) {
            activity.avatarUrl = key;
            activity.avatarView.setUrlFile(filePath);
        }

        activity.loadingDialog.dismiss();
    }
}
