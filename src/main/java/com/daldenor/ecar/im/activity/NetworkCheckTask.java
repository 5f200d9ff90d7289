package com.daldenor.ecar.im.activity;

import com.easemob.util.NetUtils;

/**
 * Runs on behalf of a ChatGroupConnectionListener and reads its activity field, so that owner must
 * outlive this task.
 */
class NetworkCheckTask implements Runnable {
    final ChatGroupConnectionListener owner;
    /**
     * The error code the owner was handed, which decides whether the network check runs at all.
     */
    final int errorCode;

    NetworkCheckTask(ChatGroupConnectionListener owner, int errorCode) {
        this.owner = owner;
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
