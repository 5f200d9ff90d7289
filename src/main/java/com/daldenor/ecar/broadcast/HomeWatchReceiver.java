package com.daldenor.ecar.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daldenor.ecar.util.ParameterStore;

/**
 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS while a screen is in the foreground; a press of the
 * Home key marks "home", which the base activities read on restart to bring back the safety screen.
 */
public class HomeWatchReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the "homekey" reason sets the flag. Other reasons leave it as it was, and nothing
        // here ever clears it.
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            ParameterStore.setHome(context, true);
        }
    }
}
