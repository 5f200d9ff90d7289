/*
 * Opens the map screen for a chat location message, passing latitude, longitude and address as the
 * LA, LO and A extras.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;

import com.easemob.util.LatLng;
import com.daldenor.ecar.im.activity.ChatAmapActivity;

class MapLocationClickListener implements View.OnClickListener {
	LatLng location;
	String address;
	final ChatAdapter adapter;

	public MapLocationClickListener(ChatAdapter adapter, LatLng loc, String address) {
		this.adapter = adapter;
		location = loc;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ChatAmapActivity.class);
		intent.putExtra("LA", location.latitude);
		intent.putExtra("LO", location.longitude);
		intent.putExtra("A", address);
		// The intent is built with the adapter's context but started from its activity.
		adapter.activity.startActivity(intent);
	}
}
