/*
 * Posted 8 seconds after a WeChat session share; if the activity has not been destroyed, it ends
 * the share as cancelled.
 */
package com.daldenor.ecar.common.activity;

class SessionTimeoutRunnable implements Runnable {
    final ShareActivity activity;

    SessionTimeoutRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.destroyed)
            activity.finishCancel();
    }
}
