/*
 * Service that, once started, uploads the device location at random intervals and shows a custom
 * notification with two buttons. Each start reads the stored phone again, restarts the repeating
 * PositionTimerTask on a fresh handler and rebuilds the notification. Every tick calls
 * reportPosition, which reads the location into latitude and longitude and runs an
 * UploadPositionTask. That task's reply lands in response for PositionResultListener. onDestroy
 * removes the notification, the pending tick and the button receiver.
 */
package com.daldenor.ecar.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.daldenor.ecar.R;
import com.daldenor.ecar.broadcast.ButtonBroadcastReceiver;
import com.daldenor.ecar.util.DeviceUtil;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.SdkVersion;

import app.carpool.model.ApiRequest;
import task.TaskListener;

public class SendPositionService extends Service {
    /**
     * Static, so the handler and its pending runnable outlive any one instance;
     * startPositionUpdates replaces both.
     */
    static Handler handler;
    private static Runnable positionRunnable;
    String phone = null;
    String latitude;
    String longitude;
    ApiRequest response = null;
    private TaskListener requestListener = new PositionResultListener(this);
    private ButtonBroadcastReceiver buttonReceiver;
    private IntentFilter intentFilter;
    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;
    private RemoteViews remoteViews;

    @Override
    public void onCreate() {
        Log.i("create", "create");
        super.onCreate();
    }

    public void startPositionUpdates() {
        // Removing the old runnable first keeps repeated starts from running two update loops at
        // once.
        if (handler != null)
            handler.removeCallbacks(positionRunnable);
        // Created on the calling thread, which for onStartCommand is the main thread, so every
        // tick and its rescheduling run there.
        handler = new Handler();
        positionRunnable = new PositionTimerTask(this);
        handler.post(positionRunnable);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.phone = ParameterStore.getPhone(this);
        this.startPositionUpdates();
        this.showNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Assumes showNotification has run, since notificationManager is set only there.
        this.notificationManager.cancel(0);
        handler.removeCallbacks(positionRunnable);
        if (buttonReceiver != null)
            unregisterReceiver(buttonReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Unregistering the previous receiver first keeps each start from leaving an extra
     * registration behind.
     */
    public void registerButtonReceiver() {
        if (this.buttonReceiver != null)
            this.unregisterReceiver(this.buttonReceiver);
        this.buttonReceiver = new ButtonBroadcastReceiver();
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("com.notifications.intent.action.ButtonClick");
        this.registerReceiver(this.buttonReceiver, this.intentFilter);
    }

    public void showNotification() {
        this.registerButtonReceiver();
        this.notificationManager = (NotificationManager)this.getSystemService("notification");
        this.notificationBuilder = new NotificationCompat.Builder(this);
        this.remoteViews = new RemoteViews(this.getPackageName(), R.layout.layout_notification_dialog);
        this.remoteViews.setImageViewResource(R.id.btn_call_policeor, R.drawable.current_logo);
        this.remoteViews.setTextViewText(R.id.txt_call_policeor, "正在为您护航....");
        // At API level 9 and below, the share-position button is hidden.
        if(SdkVersion.getSdkInt() <= 9) {
            this.remoteViews.setViewVisibility(R.id.btn_share_myposition, View.GONE);
        } else {
            this.remoteViews.setViewVisibility(R.id.btn_share_myposition, View.VISIBLE);
        }

        Intent buttonIntent = new Intent("com.notifications.intent.action.ButtonClick");
        buttonIntent.putExtra("Button_id", 1);
        // Request codes 1 and 2 keep the two broadcasts as separate PendingIntents, and the extras
        // are captured when each is created, so the later Button_id change affects only the second
        // one.
        PendingIntent safeScreenIntent = PendingIntent.getBroadcast(this, 1, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.shock, safeScreenIntent);
        buttonIntent.putExtra("Button_id", 2);
        PendingIntent dialIntent = PendingIntent.getBroadcast(this, 2, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.message, dialIntent);
        this.notificationBuilder.setTicker("有通知来了...");
        this.notificationBuilder.setContentTitle("");
        this.notificationBuilder.setContentText("");
        this.notificationBuilder.setSmallIcon(R.drawable.current_logo);
        this.notificationBuilder.setContent(this.remoteViews);
        this.notificationBuilder.setContentIntent(this.createContentIntent(0));
        // getNotification is the older name for build on this builder.
        this.notification = this.notificationBuilder.getNotification();
        this.notificationManager.notify(0, this.notification);
    }

    public PendingIntent createContentIntent(int flags) {
        Intent intent = new Intent();
        return PendingIntent.getActivity(this, 0, intent, flags);
    }

    final void reportPosition() {
        // geo holds latitude at index 0 and longitude at index 1, and both are stored as decimal
        // strings.
        double[] geo = DeviceUtil.getLocation(this);
        this.latitude = geo[0] + "";
        this.longitude = geo[1] + "";
        // Each tick starts its own task, and all of them share one listener and write the same
        // response field.
        UploadPositionTask task = new UploadPositionTask(this);
        task.setListener(this.requestListener);
        task.execute();
    }
}
