/*
 * Wraps a QiniuUtil.deleteDir call on the file's absolute path in a Runnable, so the deletion can
 * be run away from the calling thread.
 */
package com.daldenor.ecar.bypass.activity;

import java.io.File;

import com.daldenor.ecar.util.QiniuUtil;

class DeleteFileRunnable implements Runnable {
    final SettingActivity activity;
    final File file;

    DeleteFileRunnable(SettingActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        QiniuUtil.deleteDir(file.getAbsolutePath());
    }
}
