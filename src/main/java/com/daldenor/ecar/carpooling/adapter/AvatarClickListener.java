/*
 * Opens PhotoActivity for a passenger's avatar, passing the URL the row's image view currently
 * shows and the passenger's head image URL.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.content.Intent;
import android.view.View;

import com.daldenor.ecar.carpooling.activity.PhotoActivity;

class AvatarClickListener implements View.OnClickListener {

    final PassengerListAdapter adapter;
    final PassengerViewHolder holder;
    final int position;
    AvatarClickListener(PassengerListAdapter adapter,PassengerViewHolder holder,int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.context, PhotoActivity.class);
        intent.putExtra("thumbUrl", holder.avatar.getCurrentUrl());
        // The position is fixed when getView builds this listener, so the list is indexed as it
        // was at that bind.
        intent.putExtra("url", adapter.passengers.get(position).getHead_img());
        adapter.context.startActivity(intent);
    }
}
