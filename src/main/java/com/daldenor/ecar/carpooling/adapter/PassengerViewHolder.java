/*
 * Caches a passenger row's four views so that getView looks them up once per inflated row.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.daldenor.ecar.common.view.RoundDrawee;

class PassengerViewHolder
{
    final PassengerListAdapter adapter;
    RoundDrawee avatar;
    TextView nameView;
    ImageView confirmBadge;
    TextView statusView;

    PassengerViewHolder(PassengerListAdapter adapter){
        this.adapter = adapter;
    }
}
