/*
 * Deletes the imagecache folder inside the app's internal cache directory through
 * QiniuUtil.deleteDir, on whichever thread calls run().
 */
package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.util.QiniuUtil;

/**
 * 清除缓存runnable
 */
class ClearCacheRunnable implements Runnable {

    final SettingActivity activity;

    ClearCacheRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QiniuUtil.deleteDir(activity.getCacheDir().getAbsolutePath() + "/imagecache/");
    }

}
