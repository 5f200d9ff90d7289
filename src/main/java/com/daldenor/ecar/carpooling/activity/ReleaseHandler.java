/*
 * Handler for PassengerReleaseActivity. A message whose what is 5 calls calculateRoute; every
 * message is also passed to the base Handler afterwards.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Handler;
import android.os.Message;

class ReleaseHandler extends Handler {
    final PassengerReleaseActivity activity;

    ReleaseHandler(PassengerReleaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                activity.calculateRoute();
                break;
        }
        super.handleMessage(msg);
    }
}
