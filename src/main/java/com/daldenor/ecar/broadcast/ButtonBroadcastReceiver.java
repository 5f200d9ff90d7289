/*
 * Turns a notification button broadcast into an action: button 1 opens SafeActivity and button 2
 * opens the phone dialer with a preset number.
 */
package com.daldenor.ecar.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.daldenor.ecar.bypass.activity.SafeActivity;

public class ButtonBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("Love", "-1-1-1");
        // Only this action is handled. Any other action reaches the end of the method without
        // effect.
        if (action.equals("com.notifications.intent.action.ButtonClick")) {
            Log.i("Love", "000");
            // A missing extra gives 0, which matches no case, so nothing is opened.
            int buttonId = intent.getIntExtra("Button_id", 0);
            switch (buttonId) {
                case 1:
                    Intent safeIntent = new Intent(context, SafeActivity.class);
                    // NEW_TASK is required because this start comes from a receiver's Context, not
                    // an activity. SINGLE_TOP reuses SafeActivity when it is already on top
                    // instead of stacking a second copy.
                    safeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    safeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(safeIntent);
                    break;
                case 2:
                    // DIAL only opens the dialer with the number filled in; the user still has to
                    // place the call.
                    Intent callIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:110"));
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(callIntent);
                    break;
            }
        }
    }
}
