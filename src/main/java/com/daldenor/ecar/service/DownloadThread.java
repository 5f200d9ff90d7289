/*
 * Worker thread that makes sure the APK file exists, runs the service's download and posts a
 * single message to the service handler: what 0 after a non-empty download, what 1 after any
 * exception.
 */
package com.daldenor.ecar.service;

import android.os.Message;

class DownloadThread extends Thread {
    final DownloadService service;
    String url;
    Message message;

    public DownloadThread(DownloadService service, String url) {
        this.service = service;
        this.message = this.service.handler.obtainMessage();
        this.url = url;
    }

    @Override
    public void run() {
        this.message.what = 0;

        try {
            if(!this.service.apkFile.exists()) {
                this.service.apkFile.createNewFile();
            }

            long downloaded = this.service.downloadFile(this.url, this.service.apkFile);
            // A download that returns zero bytes posts nothing, so neither the install branch nor
            // the failure branch runs.
            if(downloaded > 0L) {
                this.service.handler.sendMessage(this.message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.message.what = 1;
            this.service.handler.sendMessage(this.message);
        }

    }
}
