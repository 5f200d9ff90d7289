/*
 * Toggles the owning activity's shareReady flag on the looper of the thread that built it. If a
 * second 10 arrives within the window, the first pending 11 still re-enables sharing on its own
 * schedule.
 */
package com.daldenor.ecar.common.activity;

import android.os.Handler;
import android.os.Message;

class BaseShareHandler extends Handler {
    final BaseShareActivity activity;

    BaseShareHandler(BaseShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 10 blocks sharing for 1.2 seconds, 11 allows it again
        if (msg.what == 10) {
            activity.shareReady = false;
            activity.shareHandler.sendEmptyMessageDelayed(11, 1200);
        } else if (msg.what == 11) {
            activity.shareReady = true;
        }
    }
}
