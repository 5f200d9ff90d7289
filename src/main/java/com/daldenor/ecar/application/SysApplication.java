/*
 * Application object for the process. In onCreate it stores itself as a static instance and
 * registers the receiver that clears notification 20. It then configures Fresco's disk cache,
 * initialises the Easemob SDK (only in the main process), and starts a thread that fetches the
 * launch image described by values in Preferences. It also builds the three notification kinds
 * that MessageEventListener asks for. All of them use id 20, so each new one replaces the one
 * before. loginChat and logoutChat expose Easemob login to the rest of the app.
 */
package com.daldenor.ecar.application;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.daldenor.ecar.carpooling.activity.CarpoolingDetailActivity;
import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.im.activity.ChatActivity;
import com.daldenor.ecar.im.activity.ChatGroupActivity;

import com.facebook.drawee.backends.pipeline.Fresco;

import api.ApiConfig;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

import debug.DebugSwitch;
import debug.MobAgent;

import prefs.Preferences;

import db.MessageStore;

import entity.PushMessage;

import log.Logger;

import com.facebook.cache.disk.DiskCacheConfig;

public class SysApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null until then.
     */
    private static SysApplication instance=null;
    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
        // Fresco must be initialised before any Drawee view is inflated, so initImageLoader runs
        // here in onCreate.
        registerReceiver(new CancelNotificationReceiver(this), new IntentFilter("cancelNotification"));
        initImageLoader();
        initEasemob();
        initLaunchImage();
    }
    private void initLaunchImage(){
        if(ApiConfig.debugMode) {
            MobAgent.init(this);
            DebugSwitch.setEnabled(true);
        }
        // The server choice is passed to Preferences before init(this) is called.
        Preferences.getInstance().setUseMainServer(ApiConfig.useMainServer);
        Preferences.getInstance().init(this);
        String version= Preferences.getInstance().getString(this,"launchImgVersion");
        String imageUrl= Preferences.getInstance().getString(this, "launchImgUrl");
        // The keys are read exactly as spelled; they must match the keys the values were saved
        // under, including "lauch" in the two time keys.
        String startTime= Preferences.getInstance().getString(this, "lauchStartTime");
        String endTime= Preferences.getInstance().getString(this, "lauchEndTime");
        Logger.log(new Object[]{version,imageUrl,startTime,endTime});
        // The arguments follow the downloader's constructor order, with endTime first, not the
        // order they were read. The download runs off the main thread.
        new LaunchImageDownloader(this,endTime,version,imageUrl,startTime).start();
    }
    /**
     * Fresco's main disk cache is placed in getCacheDir(), the same directory that holds the lauch
     * folder of downloaded launch images.
     */
    private void initImageLoader(){
        DiskCacheConfig.Builder builder=DiskCacheConfig.newBuilder();
        builder.setMemoryCacheSize(150);
        builder.setDiskCacheSize(100);
        builder.setDiskCacheMinSize(30);
        builder.setThreadCount(1);
        builder.setDiskCachePath(this.getCacheDir().getAbsolutePath());
        builder.setCacheDirectory(this.getCacheDir());
        DiskCacheConfig config = builder.build();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMainDiskCacheConfig(config).build());
    }
    private void initEasemob() {
        String processAppName = getProcessName(android.os.Process.myPid());
        // onCreate runs in every process of the app. Only the process named "com.daldenor.ecar"
        // initialises Easemob. A null name (pid not found, or not a package name) also skips it.
        if (processAppName == null ||!processAppName.equalsIgnoreCase( "com.daldenor.ecar")) {
            return;
        }
        EMChat.getInstance().init(this.getApplicationContext());
        EMChat.getInstance().setDebugMode(ApiConfig.debugMode);
        // setAppInited is called after init and before the listener is registered, so events reach
        // MessageEventListener only once the SDK is set up.
        EMChat.getInstance().setAppInited();
        EMChatManager.getInstance().registerEventListener(new MessageEventListener(this));
    }
    /**
     * Reassigned from getSystemService each time a notification is shown.
     */
    NotificationManager notificationManager;
    /**
     * Builds the carpooling notification from a command message. The action comes from the
     * CmdMessageBody, and title, content, startTime, network_time and rid come from message
     * attributes. Missing strings become "", and missing numbers stay 0. The message is always
     * saved to MessageStore, but a notification is posted only for actions "0" to "3".
     */
    final void showCarpoolingNotification(EMMessage msg) {
            String  title="",content="",action="";
            long startTime=0;
            action= ((CmdMessageBody) msg.getBody()).action;
            long networkTime = 0;
            int rid = 0;

            title=msg.getStringAttribute("title", "");
            content=msg.getStringAttribute("content", "");
            try {
                startTime = msg.getIntAttribute("startTime");
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
            // network_time and rid share one try block, so if network_time is missing, rid is
            // never read and stays 0 as well.
            try {
                networkTime = msg.getIntAttribute("network_time");
                rid = msg.getIntAttribute("rid");
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());
            // network_time is in seconds and setWhen takes milliseconds. For example, 100 becomes
            // 100000, computed as long so the int value cannot overflow. When network_time is 0,
            // the message's own time is used.
            if (networkTime == 0) {
                mBuilder.setWhen(msg.getMsgTime());
            } else {
                mBuilder.setWhen(networkTime * 1000);
            }

            MessageStore messageStore = new MessageStore(getApplicationContext());
            PushMessage pushMessage = new PushMessage();
            pushMessage.setAction(action);
            pushMessage.setContent(content);
            pushMessage.setNetworkTime(networkTime);
            pushMessage.setRid(rid);
            pushMessage.setStartTime(startTime);
            pushMessage.setTitle(title);
            // Saving happens before the action is checked, so messages with unknown actions are
            // stored but not shown.
            messageStore.save(pushMessage);
            // Actions "0", "1" and "2" all open CarpoolingDetailActivity with rid and startTime.
            // Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras with the latest message's.
            if(action.equals("0")) {
                Intent i = new Intent( getApplicationContext(),CarpoolingDetailActivity.class);
                i.putExtra("rid", rid);
                i.putExtra("startTime",startTime);
                mBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 100, i, PendingIntent.FLAG_UPDATE_CURRENT));
            }else if(action.equals("1")){
                Intent i = new Intent( getApplicationContext(), CarpoolingDetailActivity.class);
                i.putExtra("rid", rid);
                i.putExtra("startTime",startTime);
                mBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 100, i, PendingIntent.FLAG_UPDATE_CURRENT));

            }else if(action.equals("2")) {
                Intent i = new Intent( getApplicationContext(), CarpoolingDetailActivity.class);
                i.putExtra("rid", rid);
                i.putExtra("startTime",startTime);
                mBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 100, i, PendingIntent.FLAG_UPDATE_CURRENT));

            }else if(action.equals("3")){
                // Action "3" opens MainActivity with no extras.
                Intent i = new Intent( getApplicationContext(), MainActivity.class);
                mBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 100, i, PendingIntent.FLAG_UPDATE_CURRENT));

            }else{
                // Any other action returns here, after the save but before anything is posted.
                return;
            }
            mBuilder.setContentTitle(title).setContentText(content);
            mBuilder.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL);
            // 通知小图标的资源 id
            mBuilder.setTicker("您收到一条新信息").setSmallIcon(2130837705);
            Notification notify = mBuilder.getNotification();
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 20 is shared with the chat notifications, so the newest notification of any kind
            // replaces the previous one.
            notificationManager.notify(20, notify);

    }
    /**
     * Single-chat notification that opens ChatActivity for the sender. The senders "kefu" and
     * "feedback" get fixed text; any other sender is named in the text.
     */
    final void showChatNotification(EMMessage msg) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());
        Intent i = new Intent(getApplicationContext(), ChatActivity.class);
        i.putExtra("username", msg.getFrom());
        // With request code 0 and FLAG_UPDATE_CURRENT, a pending intent for ChatActivity is reused
        // and its username extra is overwritten by the latest sender.
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        if(msg.getFrom().equals("kefu")){
             mBuilder.setContentText("客服给您发来新消息");
        }else if(msg.getFrom().equals("feedback")){
            mBuilder.setContentText("用户反馈给您发来新消息");
        }else{
            mBuilder.setContentText(msg.getFrom()+"给您发来新消息");
        }

        mBuilder.setContentTitle("新消息提示").setSmallIcon(getApplicationInfo().icon).setContentIntent(pi).setWhen(msg.getMsgTime()).setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setAutoCancel(true);
        mBuilder.setTicker("您收到一条新信息");
        Notification notify = mBuilder.getNotification();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(20, notify);
    }

    /**
     * Group notification that opens ChatGroupActivity. The group id is the message's recipient
     * (getTo), and the text names the sending member.
     */
    final void showGroupChatNotification(EMMessage msg) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());
        Intent i = new Intent(getApplicationContext(), ChatGroupActivity.class);
        i.putExtra("groupId", msg.getTo());
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentTitle("新消息提示").setContentText(msg.getFrom() + "给您发来新消息").setSmallIcon(getApplicationInfo().icon).setContentIntent(pi).setWhen(msg.getMsgTime()).setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setAutoCancel(true);
        mBuilder.setTicker("您收到一条新信息");
        Notification notify = mBuilder.getNotification();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(20, notify);
    }
    public static synchronized SysApplication getInstance() {
        return instance;
    }
    /**
     * 低内存的时候调用
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only asks the VM for a collection on low memory; no caches are cleared here.
        Runtime.getRuntime().gc();
    }
    /**
     * 获得指定进程的名字
     */
    private String getProcessName(int pid) {
        // Scans the running processes for the one with this pid. Its name counts only if the
        // PackageManager can resolve it as an installed package. The label lookup result is
        // discarded and serves only as that check.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                try {
                    PackageManager packageManager = getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(info.processName, PackageManager.GET_META_DATA);
                    packageManager.getApplicationLabel(applicationInfo);
                    return info.processName;
                } catch (Exception e) {
                    // 进程名不是已安装的包名时跳过
                }
            }
        }
        // Null when no process matched, or when the matching name was not a package name.
        return null;
    }


    /**
     * currentUsername must be non-null. An empty name does nothing. The same string is sent as
     * both user name and password. Auto-login is enabled right after the login request is issued,
     * and its result arrives through LoginCallback.
     */
    public void loginChat(String currentUsername){
        if (!currentUsername.equals("")) {
            try {
                EMChatManager.getInstance().login(currentUsername,currentUsername, new LoginCallback(this));
                EMChat.getInstance().setAutoLogin(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Logs out of the Easemob chat manager.
     */
    public void logoutChat() {
        EMChatManager.getInstance().logout();
    }
}
