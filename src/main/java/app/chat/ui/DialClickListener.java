/*
 * Opens the dialer prefilled with the mobile number of the passenger in one adapter row.
 */
package app.chat.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener implements View.OnClickListener {
	final int position;
	final PassengerAdapter adapter;
	
	DialClickListener(PassengerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The number is read at click time, so it reflects the list as it stands then.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adapter.users.get(position).getMobile()));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
