/*
 * Main-thread handler that acts on the outcome DownloadThread posts, using the service's file and
 * notification fields.
 */
package com.daldenor.ecar.service;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
    final DownloadService service;

    DownloadHandler(DownloadService service) {
        this.service = service;
    }

    // what == 0: download finished, what == 1: download failed
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                // Opens the downloaded APK with the package installer; NEW_TASK is needed because
                // the activity is started from a service context.
                Uri uri = Uri.fromFile(this.service.apkFile);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.service.startActivity(intent);
                // Posts the notification once more with the default sound and then removes it, so
                // completion is heard without leaving an entry behind.
                this.service.notification.defaults = Notification.DEFAULT_SOUND;
                this.service.notificationManager.notify(0, this.service.notification);
                this.service.notificationManager.cancel(0);
                // The service is stopped only while notificationIntent is set, and clearing it
                // afterwards means a later message cannot take this branch again.
                if(this.service.notificationIntent != null) {
                    this.service.stopSelf();
                    this.service.notificationIntent = null;
                }

                return;
            case 1:
                // On failure the last progress notification is shown again and the service keeps
                // running.
                this.service.notificationManager.notify(0, this.service.notification);
                return;
            default:
                this.service.stopSelf();
        }
    }
}
