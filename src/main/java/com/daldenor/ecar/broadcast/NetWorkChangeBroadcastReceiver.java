/*
 * Shows a long toast about connectivity each time the broadcast arrives. The message comes from a
 * fresh NetworkUtils check, not from anything in the intent.
 */
package com.daldenor.ecar.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.daldenor.ecar.util.NetworkUtils;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = NetworkUtils.isNetworkAvailable(context);
        if (!isConnected) {
            Toast.makeText(context, "请检查网络", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, "网络已连接", Toast.LENGTH_LONG).show();
        }
    }
}
