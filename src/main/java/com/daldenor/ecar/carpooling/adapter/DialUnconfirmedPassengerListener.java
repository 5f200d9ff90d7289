/*
 * Builds the same dialer intent as the other dial listener, using the passenger at the position
 * captured when the row was bound. It is attached only to unconfirmed rows after the cutoff.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialUnconfirmedPassengerListener implements View.OnClickListener {

    final PassengerListAdapter adapter;
    final int position;
    DialUnconfirmedPassengerListener(PassengerListAdapter adapter,int position){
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
