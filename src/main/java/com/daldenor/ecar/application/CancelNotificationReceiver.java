/*
 * Broadcast receiver registered by SysApplication for the "cancelNotification" action; whatever
 * intent arrives, it dismisses notification id 20, the one id under which SysApplication posts
 * every chat and carpooling notification.
 */
package com.daldenor.ecar.application;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CancelNotificationReceiver extends BroadcastReceiver {
    final SysApplication application;
    CancelNotificationReceiver(SysApplication application) {
        this.application=application;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(20);
    }
}
