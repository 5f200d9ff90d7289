// Stand-in for the Weibo SDK (its names exactly as the code writes them): the app's handle on the
// stand-in Weibo client (WeiboClient) for one app key. b() registers the app key; a_3() says whether
// the client is there; a() gives its API level; a(Activity, j_2) and a(Activity, h_2) send a share;
// a(Intent, f_2) reads the client's answer from the intent that brought the sharing activity back
// (onNewIntent) and hands it to f_2.a(c_2).
package bs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class g_2 {
	/** From this API level on the client takes j_2 requests; older ones take only h_2. */
	static final int MULTI_MESSAGE_LEVEL = 10351;

	private final Context context;
	private final String appKey;

	g_2(Context context, String appKey) {
		this.context = context;
		this.appKey = appKey;
	}

	public boolean b() {
		if (appKey == null || appKey.length() == 0 || !WeiboClient.isInstalled()) {
			return false;
		}
		WeiboClient.register(appKey);
		return true;
	}

	public boolean a_3() {
		return WeiboClient.isInstalled();
	}

	public int a() {
		return WeiboClient.isInstalled() ? WeiboClient.apiLevel() : 0;
	}

	public boolean a(Activity activity, j_2 request) {
		if (a() < MULTI_MESSAGE_LEVEL) {
			return false;
		}
		return send(activity, request, "multi");
	}

	public boolean a(Activity activity, h_2 request) {
		return send(activity, request, "single");
	}

	private boolean send(Activity activity, ShareRequest request, String kind) {
		if (activity == null || request == null || !request.checkArgs()) {
			return false;
		}
		return WeiboClient.accept(activity, appKey, request, kind);
	}

	public boolean a(Intent intent, f_2 handler) {
		if (intent == null || handler == null) {
			return false;
		}
		Bundle extras = intent.getExtras();
		if (extras == null || !extras.containsKey(WeiboClient.EXTRA_CODE)) {
			return false;
		}
		// An answer meant for another app key is not this handle's.
		String answeredFor = extras.getString(WeiboClient.EXTRA_APP_KEY);
		if (answeredFor == null || !answeredFor.equals(appKey)) {
			return false;
		}
		handler.a(new c_2(extras.getInt(WeiboClient.EXTRA_CODE)));
		return true;
	}
}
