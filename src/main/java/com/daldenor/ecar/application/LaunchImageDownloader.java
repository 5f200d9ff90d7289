/*
 * Background thread that keeps a cached copy of the launch image. First, if all four values passed
 * in are non-empty, it adds a LaunchImage record to LaunchImageStore. Then it asks the store for
 * one record not yet downloaded and streams its URL into cache/lauch/<version>. It marks the
 * record as downloaded only after the whole body is copied. Any failure leaves the record
 * unmarked. The constructor takes its arguments in the order endTime, version, imageUrl,
 * startTime, which differs from the order LaunchImage's constructor uses.
 */
package com.daldenor.ecar.application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import db.LaunchImageStore;

import entity.LaunchImage;

import log.Logger;

class LaunchImageDownloader extends Thread {
    final SysApplication application;
    final  String endTime;
    final String version;
    final    String  imageUrl;
    final  String startTime;
    LaunchImageDownloader(SysApplication application,String endTime,String version,String  imageUrl,String startTime){
        this. application=application;
        this. endTime=endTime;
        this. version=version;
        this.    imageUrl=   imageUrl;
        this. startTime=startTime;
    }
    @Override
    public void run() {
        super.run();
        LaunchImageStore launchImageStore = new LaunchImageStore(application);
        // A record is added only when all four values are non-null and non-empty. Otherwise saving
        // is skipped, but the download step below still runs for records stored earlier.
        if (endTime != null && !endTime.equals("") && version != null && !version.equals("") && imageUrl != null && !imageUrl.equals("") && startTime != null && !startTime.equals("")) {
            Logger.log("add", new Object[]{version, imageUrl, startTime, endTime});
            launchImageStore.saveIfAbsent(new LaunchImage(version, imageUrl, startTime, endTime));
        }
        // Only one pending image is fetched per run; null means nothing is waiting, and the thread
        // ends.
        LaunchImage launchImage = launchImageStore.findNotDownloaded();
        if (launchImage != null) {
            // The lauch folder must exist before FileOutputStream can create a file inside it.
            // mkdir creates just this one level under the cache directory.
            File lauch = new File(application.getCacheDir() + "/lauch");
            if (!lauch.exists()) {
                lauch.mkdir();
            }
            // The file is named after the version, so a new version gets its own file and the same
            // version overwrites the old one (append is false below).
            File file = new File(application.getCacheDir() + "/lauch/" + launchImage.getVersion());
            Logger.log(new Object[]{application.getCacheDir() + "/lauch/" + launchImage.getVersion()});
            InputStream in=null;
            FileOutputStream out=null;
            HttpURLConnection urlConnection=null;
            try {
                URL url = new URL(launchImage.getImageUrl());
                urlConnection = (HttpURLConnection) url.openConnection();
                Logger.log("downloadUrl:", new Object[]{launchImage.getImageUrl()});
                urlConnection.setRequestProperty("User-Agent", "PacificHttpClient");
                urlConnection.setConnectTimeout(10 * 1000);
                urlConnection.setReadTimeout(20 * 1000);
                // On a 404 the method returns without marking the record; the finally block still
                // disconnects. Other error codes make getInputStream throw, which is caught below.
                if (urlConnection.getResponseCode() == 404)
                    return;
                in=urlConnection.getInputStream();
                out=new FileOutputStream(file,false);
                byte[] bt = new byte[1024 * 4];
                int len = 0;
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // len bytes actually read into the 4 KB buffer.
                while ((len = in.read(bt)) > 0) {
                    out.write(bt, 0, len);
                }
                Logger.log(new Object[]{"download success"});
                // The record is marked by its image URL, not by its version, and only after the
                // copy loop has finished without an exception.
                launchImageStore.markDownloaded(launchImage.getImageUrl());
            } catch (IOException e){
                e.printStackTrace();
            }  finally {
                // Cleanup runs on success, on the 404 return and on IOException. Each close has
                // its own try, so a failing input close does not skip closing the file.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (in != null)
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (out!= null)
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

            }


        }
    }
}
