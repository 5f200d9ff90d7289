/*
 * Timer task that ticks the login countdown on each run: while seconds remain it decrements them
 * and posts message 5, and at zero it posts 6 and cancels its own timer.
 */
package com.daldenor.ecar.login.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final LoginActivity activity;

    CountdownTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity.countdown > 0) {
            --activity.countdown;
            activity.countdownHandler.sendEmptyMessage(5);
        } else {
            activity.countdownHandler.sendEmptyMessage(6);
            activity.countdownTimer.cancel();
        }

    }
}
