package com.daldenor.ecar.common.activity;

/**
 * Deferred entry into dispatchShare. It runs on the main looper of the Handler that posted it.
 */
class ShareDispatchRunnable implements Runnable {
    final ShareActivity activity;

    ShareDispatchRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dispatchShare();
    }
}
