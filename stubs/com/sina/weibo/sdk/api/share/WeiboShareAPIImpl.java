// Stand-in for the Weibo SDK: the handle (IWeiboShareAPI) on the stand-in Weibo client
// (WeiboClient) for one app key, as WeiboShareSDK.createWeiboAPI makes it.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class WeiboShareAPIImpl implements IWeiboShareAPI {
	/** From this API level on the client takes multi-message requests; older ones take only single. */
	static final int MULTI_MESSAGE_LEVEL = 10351;

	private final Context context;
	private final String appKey;

	WeiboShareAPIImpl(Context context, String appKey) {
		this.context = context;
		this.appKey = appKey;
	}

	@Override
	public boolean registerApp() {
		if (appKey == null || appKey.length() == 0 || !WeiboClient.isInstalled()) {
			return false;
		}
		WeiboClient.register(appKey);
		return true;
	}

	@Override
	public boolean isWeiboAppSupportAPI() {
		return WeiboClient.isInstalled();
	}

	@Override
	public int getWeiboAppSupportAPI() {
		return WeiboClient.isInstalled() ? WeiboClient.apiLevel() : 0;
	}

	@Override
	public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
		if (getWeiboAppSupportAPI() < MULTI_MESSAGE_LEVEL) {
			return false;
		}
		return send(activity, request, "multi");
	}

	@Override
	public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
		return send(activity, request, "single");
	}

	private boolean send(Activity activity, BaseRequest request, String kind) {
		if (activity == null || request == null || !request.checkArgs()) {
			return false;
		}
		return WeiboClient.accept(activity, appKey, request, kind);
	}

	@Override
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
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
		handler.onResponse(new BaseResponse(extras.getInt(WeiboClient.EXTRA_CODE)));
		return true;
	}
}
