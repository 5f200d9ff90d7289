// Stand-in for the support library's NotificationCompat.Builder under the obfuscated name the code
// uses (service/SendPositionService). Each call is handed on to support-v4 r7's
// NotificationCompat.Builder, whose finishing call is getNotification().
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class bh_2 {

	private final NotificationCompat.Builder builder;

	public bh_2(Context context) {
		builder = new NotificationCompat.Builder(context);
	}

	/** Ticker text. */
	public bh_2 c(CharSequence ticker) {
		builder.setTicker(ticker);
		return this;
	}

	/** Content title. */
	public bh_2 a(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	/** Content text. */
	public bh_2 b(CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	/** Small icon resource. */
	public bh_2 a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	/** Custom content view. */
	public bh_2 a(RemoteViews views) {
		builder.setContent(views);
		return this;
	}

	/** Intent sent when the notification is tapped. */
	public bh_2 a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	/** Builds the notification. */
	public Notification a_3() {
		return builder.getNotification();
	}
}
