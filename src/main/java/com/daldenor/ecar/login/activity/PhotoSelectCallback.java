/*
 * Compression callback for a chosen photo that ignores start and failure and, on success, hands
 * the compressed file's path to the activity's photo editor.
 */
package com.daldenor.ecar.login.activity;

import com.daldenor.ecar.util.CompressCallback;

class PhotoSelectCallback implements CompressCallback {
    final UserInfoEditActivity activity;

    PhotoSelectCallback(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String path) {
        activity.openPhotoEditor(path);
    }

    @Override
    public void onFail() {
    }
}
