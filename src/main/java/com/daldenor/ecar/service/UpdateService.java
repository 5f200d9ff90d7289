/*
 * Started service that posts a download notification and starts an UpdateTask on a new thread.
 * downloadFile streams a URL into a file, optionally from the byte offset in rangeStart, and
 * raises the notification's percentage as bytes arrive. percent, downloaded and totalLength are
 * shared fields that each call resets, and onStartCommand must set notification,
 * notificationManager and pendingIntent before downloadFile runs.
 */
package com.daldenor.ecar.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.daldenor.ecar.R;
import com.daldenor.ecar.login.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
	private int titleId = 0;
	// 安装文件存储路径
	File apkDir = null;
	// 安装文件
	File apkFile = null;
	// 通知栏
	NotificationManager notificationManager = null;
	Notification notification = null;
	Intent welcomeIntent = null;
	private PendingIntent pendingIntent = null;
	// 初始记录下载进度
	int percent = 0;
	// 下载文件起始位置
	int rangeStart = 0;
	// 已下载的字节数
	long downloaded = 0;
	// 下载文件总长度
	int totalLength = 0;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Without an intent, titleId falls back to 0.
		if(intent!=null){
			titleId = intent.getIntExtra("titleId", 0);
		}else{
			titleId = 0;
		}
        // If storage is not mounted, apkDir and apkFile keep their previous values, which are null
        // on a first start.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { //如果SD card可用
			apkDir = new File(Environment.getExternalStorageDirectory(), "xiangpinche");
			apkFile = new File(apkDir.getPath(), "xiangpinche.apk");
		}
		
		notificationManager = (NotificationManager)getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		welcomeIntent = new Intent(this, WelcomeActivity.class);
		pendingIntent = PendingIntent.getActivity(this, 0, welcomeIntent, 0);
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "开始下载";
		notification.setLatestEventInfo(this, "享拼车", "0%", pendingIntent);
		// downloadFile reuses id 0, so its progress updates replace this notification.
		notificationManager.notify(0, notification);		
		
		new Thread(new UpdateTask(this)).start();		
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
		
	public long downloadFile(String remouteURL, File file) throws Exception {
		HttpURLConnection urlCon = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            URL url = new URL(remouteURL);
            // 使用UrlConnection 
            urlCon = (HttpURLConnection) url.openConnection();
            urlCon.setRequestProperty("User-Agent", "PacificHttpClient");
            // A positive rangeStart asks the server for bytes from that offset to the end.
            if(rangeStart > 0) {
            	urlCon.setRequestProperty("RANGE", "bytes=" + rangeStart + "-");
   			}
            urlCon.setConnectTimeout(10000);
            urlCon.setReadTimeout(20000);
            // -1 when the length is unknown: the text below is then not updated.
            totalLength = urlCon.getContentLength();
            downloaded = 0;
            percent = 0;
            // Only 404 is rejected here; for other codes of 400 and up, getInputStream throws an
            // IOException.
            if (urlCon.getResponseCode() == 404)throw new Exception("fail!");
            
            in = urlCon.getInputStream();
            out = new FileOutputStream(file, false);
            byte buffer[] = new byte[2048*2];//4kb写文件一次
            int size = 0;//当前读取的字节数
            while ((size = in.read(buffer)) > 0) {
                out.write(buffer, 0, size);
				downloaded += size;
				// 进度每超过当前记录一个百分点时更新一次通知
				if(totalLength > 0 && (percent==0 || ((int)(downloaded*100/totalLength)-1) > percent)){
					percent++;
					notification.setLatestEventInfo(UpdateService.this, "正在下载", (int)(downloaded*100/totalLength) + "%", pendingIntent);
					notificationManager.notify(0, notification);
				}
            }
            
            // Counts only the bytes read by this call, not rangeStart.
            return downloaded;
        } finally {
            if (urlCon != null) urlCon.disconnect();
            if (in != null) in.close();
            if (out != null) out.close();
        }
	}
	
	Handler handler = new UpdateHandler(this);
}
