/*
 * Opens PhotoActivity for a passenger's head image: url comes from the passenger list, and
 * thumbUrl from the url the row's drawee currently displays.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;

import com.daldenor.ecar.carpooling.activity.PhotoActivity;

class PhotoClickListener implements View.OnClickListener {
	final int position;
	final UserViewHolder holder;
	final PassengerAdapter adapter;

	PhotoClickListener(PassengerAdapter adapter, int position, UserViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PhotoActivity.class);   
        intent.putExtra("url", adapter.users.get(position).getHead_img());
        // The holder belongs to a recycled row, but each bind replaces this listener with one for
        // the current position.
        intent.putExtra("thumbUrl", holder.photo.getCurrentUrl());
        adapter.context.startActivity(intent);
	}
}
