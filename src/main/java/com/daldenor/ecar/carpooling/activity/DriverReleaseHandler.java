/*
 * Turns message code 5 into a route calculation on the release activity. Any other code is
 * ignored, and every message is then passed on to the base handler.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Handler;
import android.os.Message;

class DriverReleaseHandler extends Handler{

    final DriverReleaseActivity activity;

    DriverReleaseHandler(DriverReleaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m)
    {
        switch (m.what) {
            case 5:
                activity.calculateRoute();
                break;
            default:
                break;
        }
        super.handleMessage(m);
    }

}
