package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's views so recycled rows skip findViewById.
 */
class PushMessageHolder {
	final PushMessageAdapter adapter;
	TextView title;
	TextView time;
	TextView content;
	ImageView image;

	PushMessageHolder(PushMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
