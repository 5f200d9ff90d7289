/*
 * Keeps a notification row's four views as its tag, so NotificationAdapter looks them up once.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PushMessageHolder {
	final NotificationAdapter adapter;
	TextView title;
	TextView time;
	TextView content;
	ImageView image;

	PushMessageHolder(NotificationAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
