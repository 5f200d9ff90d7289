// Stand-in for the WeChat SDK (the old com.tencent.mm.sdk names): the IWXAPI that WXAPIFactory makes.
// It hands requests to the stand-in client (WXClient) and reads the client's answers out of the
// intent that started the app's callback activity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

final class WXApi implements IWXAPI {
	private final Context context;
	private String appId;

	WXApi(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		if (appId == null || appId.length() == 0 || !WXClient.isInstalled()) {
			return false;
		}
		this.appId = appId;
		WXClient.register(appId);
		return true;
	}

	@Override
	public boolean isWXAppInstalled() {
		return WXClient.isInstalled();
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (req == null || !req.checkArgs()) {
			return false;
		}
		return WXClient.accept(context, appId, req);
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || handler == null) {
			return false;
		}
		Bundle extras = intent.getExtras();
		if (extras == null || !extras.containsKey(WXClient.EXTRA_TYPE)) {
			return false;
		}
		// An answer meant for another app id is not this handle's.
		String answeredFor = extras.getString(WXClient.EXTRA_APP_ID);
		if (answeredFor == null || !answeredFor.equals(appId)) {
			return false;
		}
		BaseResp resp;
		switch (extras.getInt(WXClient.EXTRA_TYPE)) {
			case ConstantsAPI.COMMAND_SENDAUTH:
				resp = new SendAuth.Resp();
				break;
			case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
				resp = new SendMessageToWX.Resp();
				break;
			default:
				return false;
		}
		resp.fromBundle(extras);
		handler.onResp(resp);
		return true;
	}
}
