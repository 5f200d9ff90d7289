/*
 * Downloads an APK from a URL passed in the start intent and shows progress in a status-bar
 * notification. onStartCommand prepares the target file and the notification, then hands the URL
 * to DownloadThread. That thread calls downloadFile off the main thread and posts the outcome to
 * DownloadHandler. The progress counters and notification objects are package-private fields
 * shared with those classes.
 */
package com.daldenor.ecar.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.daldenor.ecar.R;
import com.daldenor.ecar.login.activity.WelcomeActivity;
import com.daldenor.ecar.util.ImageFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
    File apkFile = null;
    NotificationManager notificationManager = null;
    Notification notification = null;
    Intent notificationIntent = null;
    private PendingIntent pendingIntent = null;
    /**
     * lastPercent throttles notification updates; downloadedBytes and totalBytes are reset at the
     * start of each download.
     */
    int lastPercent = 0;
    /**
     * When above zero, downloadFile asks the server to start sending at this byte offset.
     */
    int resumeOffset = 0;
    long downloadedBytes = 0L;
    int totalBytes = 0;
    Handler handler = new DownloadHandler(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with a null intent or no url extra does nothing except the default return.
        String downloadUrl = intent != null ? intent.getStringExtra("url") : null;
        if(downloadUrl != null) {
            // Every download writes to this same file name in the app's file directory.
            String path = ImageFileUtil.getFileDir(this) + "uucarpool.apk";
            this.apkFile = new File(path);
            this.notificationManager = (NotificationManager)this.getSystemService("notification");
            this.notification = new Notification();
            this.notificationIntent = new Intent(this, WelcomeActivity.class);
            this.pendingIntent = PendingIntent.getActivity(this, 0, this.notificationIntent, 0);
            this.notification.icon = R.drawable.current_logo;
            this.notification.tickerText = "开始下载";
            this.notification.setLatestEventInfo(this, "悠悠拼车", "0%", this.pendingIntent);
            this.notificationManager.notify(0, this.notification);
            (new DownloadThread(this, downloadUrl)).start();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Streams the response body into file in 4096-byte chunks and returns the number of bytes
     * written. A 404 or any I/O error reaches the caller as an exception, and the connection and
     * both streams are closed in finally.
     */
    public long downloadFile(String updateUrl, File file) throws Exception {

        HttpURLConnection httpConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;

        byte[] buf = null;
        int ch = 0;
        try {
            URL url = new URL(updateUrl);
            httpConnection = (HttpURLConnection)url.openConnection();
            httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
            if(this.resumeOffset > 0) {
                httpConnection.setRequestProperty("RANGE", "bytes=" + this.resumeOffset + "-");
            }

            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(20000);
            // getContentLength gives -1 when the server sends no length, which turns off the
            // progress updates below.
            this.totalBytes = httpConnection.getContentLength();
            this.downloadedBytes = 0L;
            this.lastPercent = 0;
            if(httpConnection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }

            is = httpConnection.getInputStream();
            fos = new FileOutputStream(file, false);
            buf = new byte[4096];

            while((ch = is.read(buf)) > 0) {
                fos.write(buf, 0, ch);
                this.downloadedBytes += (long)ch;
                // update the notification text only when the progress has moved on
                if(this.totalBytes > 0 && (this.lastPercent == 0 || (int)(this.downloadedBytes * 100L / (long)this.totalBytes) - 1 > this.lastPercent)) {
                    // Example with totalBytes 100000: the first 4096-byte chunk updates because
                    // lastPercent is 0, showing 4% and setting lastPercent to 1. At 8192 bytes, 8
                    // minus 1 exceeds 1, so it shows 8% and lastPercent becomes 2. lastPercent
                    // rises by one per update rather than jumping to the shown percent.
                    ++this.lastPercent;
                    this.notification.setLatestEventInfo(this, "正在下载", (int)(this.downloadedBytes * 100L / this.totalBytes) + "%", this.pendingIntent);
                    this.notificationManager.notify(0, this.notification);
                }
            }

            return this.downloadedBytes;
        } finally {
            if(httpConnection != null) {
                httpConnection.disconnect();
            }

            if(is != null) {
                is.close();
            }

            if(fos != null) {
                fos.close();
            }

        }

    }
}
