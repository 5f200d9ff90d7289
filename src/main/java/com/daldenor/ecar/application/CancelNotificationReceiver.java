package com.daldenor.ecar.application;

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
        application.notificationManager.cancel(20);
    }
}
