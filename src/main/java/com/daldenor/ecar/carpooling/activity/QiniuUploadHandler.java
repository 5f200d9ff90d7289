/*
 * Completion callback for an image upload started from DriverInfoEditActivity. When the key is
 * non-null, it stores the key in the URL field of the slot chosen by uploadTarget. It then shows
 * that slot's image using the uploadKey given at construction and dismisses the loading dialog.
 */
package com.daldenor.ecar.carpooling.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class QiniuUploadHandler implements UpCompletionHandler {
    final DriverInfoEditActivity activity;
    /**
     * Passed to showImage, separate from the key that the completion callback receives.
     */
    final String uploadKey;

    QiniuUploadHandler(DriverInfoEditActivity activity, String uploadKey) {
        this.activity = activity;
        this.uploadKey = uploadKey;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // With a null key nothing happens, and the loading dialog stays open.
        if (key != null) {
            // uploadTarget selects which image slot receives the uploaded key
            if (activity.uploadTarget == 0) {
                activity.drivingCardUrl = key;
                activity.showImage(activity.driverCardImage, uploadKey);
            } else if (activity.uploadTarget == 1) {
                activity.runningCardUrl = key;
                activity.showImage(activity.runningCardImage, uploadKey);
            } else if (activity.uploadTarget == 2) {
                activity.carImageUrl = key;
                activity.showImage(activity.carImage, uploadKey);
            }
            // Dismissed for any non-null key, even when uploadTarget is outside 0 to 2 and no slot
            // was filled.
            activity.loadingDialog.dismiss();
        }

    }
}
