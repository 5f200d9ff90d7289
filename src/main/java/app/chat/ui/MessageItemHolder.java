/*
 * Caches the views of one chat message row so they are looked up once; MessageSendCallback carries
 * it so a send result can update that same row.
 */
package app.chat.ui;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.common.view.SimpleDrawee;

class MessageItemHolder {
	RoundDrawee thumbnail;
	TextView timeText;
	TextView dateText;
	ImageView statusIcon;
	TextView nameText;
	ProgressBar progressBar;
	TextView progressText;
	ImageView image;
	TextView text;
	ImageView failIcon;
	TextView contentText;
	SimpleDrawee drawee;
	final ChatAdapter adapter;

	MessageItemHolder(ChatAdapter adapter) {
		this.adapter = adapter;
	}
}
