/*
 * Passes a compressed image path to DriverInfoEditActivity.uploadImage. On failure it dismisses
 * the loading dialog and shows a toast.
 */
package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.util.CompressCallback;

class ImageUploadListener implements CompressCallback {
    final DriverInfoEditActivity activity;

    ImageUploadListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String imagePath) {
        activity.uploadImage(imagePath);
    }

    @Override
    public void onFail() {
        // Relies on loadingDialog having been created before compression started.
        activity.loadingDialog.dismiss();
        activity.showToast("图片处理失败");
    }
}
