/*
 * Relays messages to DriverSingleReleaseActivity: what 5 calls searchRoute, every other code is
 * ignored, and super.handleMessage runs after either case. The no-argument Handler constructor
 * ties it to the creating thread's Looper.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Handler;
import android.os.Message;

class ReleaseMessageHandler extends Handler
{

    final DriverSingleReleaseActivity activity;

    ReleaseMessageHandler(DriverSingleReleaseActivity driverSingleReleaseActivity)
    {
        super();
        activity = driverSingleReleaseActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 5:
            activity.searchRoute();
            break;
        }
        super.handleMessage(message);
    }
}
