package com.daldenor.ecar.carpooling.activity;

import android.os.Handler;
import android.os.Message;

class ReleaseMessageHandler2 extends Handler{

    final DriverReleaseActivity activity;

    ReleaseMessageHandler2(DriverReleaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m)
    {
        switch (m.what) {
            // Code 5 triggers route calculation. Every other code is ignored before the base
            // handler runs.
            case 5:
                activity.calculateRoute();
                break;
            default:
                break;
        }
        super.handleMessage(m);
    }

}
