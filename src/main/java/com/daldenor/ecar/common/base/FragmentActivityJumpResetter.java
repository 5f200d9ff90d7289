/*
 * Runnable that sets a BaseFragmentActivity's jump flag back to true; it is posted 1200 ms after
 * each guarded launch.
 */
package com.daldenor.ecar.common.base;

class FragmentActivityJumpResetter implements Runnable {
    final BaseFragmentActivity activity;

    FragmentActivityJumpResetter(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.jump = true;
    }
}
