/*
 * Caches the photo, nickname and call-icon views of one passenger row for reuse by
 * PassengerAdapter.
 */
package app.chat.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.daldenor.ecar.common.view.RoundDrawee;

class UserViewHolder {
	RoundDrawee photo;
	TextView nickname;
	ImageView avatar;
	final PassengerAdapter adapter;

	UserViewHolder(PassengerAdapter adapter) {
		this.adapter = adapter;
	}
}
