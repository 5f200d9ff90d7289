package com.daldenor.ecar.im.activity;

import com.easemob.util.NetUtils;

/**
 * Runs on behalf of a MarkerBounceRunnable and reads its activity field, so that owner must
 * outlive this task.
 */
class ClearFileCacheRunnable implements Runnable {
    final MarkerBounceRunnable owner;
    final int errorCode;

    ClearFileCacheRunnable(MarkerBounceRunnable mapMarkerBounceRunnable, int errorCode) {
        this.owner = mapMarkerBounceRunnable;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
            // Error codes -1023 and -1014 are excluded outright; only other codes reach the
            // network check, whose branch does nothing.
            if (errorCode != -1023 && errorCode != -1014) {
                if (NetUtils.hasNetwork(owner.activity)) {
                }
            }
        }
}
