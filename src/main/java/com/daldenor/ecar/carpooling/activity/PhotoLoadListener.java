/*
 * Links PhotoActivity's image-loading lifecycle to its views. onStart shows the progress bar.
 * onStop hides both the bar and photoView. onReset hides the bar and shows a load-failure toast.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

import app.common.dialog.LifecycleCallbacks;

class PhotoLoadListener implements LifecycleCallbacks {
    final PhotoActivity activity;

    PhotoLoadListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        activity.progressBar.setVisibility(View.GONE);
        activity.photoView.setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        activity.progressBar.setVisibility(View.GONE);
        activity.showToast("图片载入失败");
    }

}
