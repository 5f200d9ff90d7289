/*
 * Opens the phone dialer with tel: plus the passenger's mobile number, so the call is not placed
 * automatically. NEW_TASK lets the intent start from a context that is not an activity.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialPassengerListener implements View.OnClickListener {

    final PassengerListAdapter adapter;
    final int position;
    DialPassengerListener(PassengerListAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                .parse("tel:" + adapter.passengers.get(position).getMobile()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
