/*
 * Runnable restoring a BaseActivitySafe's jump flag; it is posted 1200 ms after each launch
 * through startActivityForResult.
 */
package com.daldenor.ecar.common.base;

class SafeActivityJumpResetter implements Runnable {
    final BaseActivitySafe safeActivity;

    SafeActivityJumpResetter(BaseActivitySafe safe) {
        this.safeActivity = safe;
    }

    @Override
    public void run() {
        this.safeActivity.jump = true;
    }
}
