/*
 * Re-enables a BaseActivity's launch guard; it is posted 1200 ms after each guarded launch.
 */
package com.daldenor.ecar.common.base;

class ActivityJumpResetter implements Runnable {
    final BaseActivity activity;

    ActivityJumpResetter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.jump = true;
    }
}
