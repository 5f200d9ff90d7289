// Stand-in for the WeChat SDK (the old com.tencent.mm.sdk names): the app's handle on the WeChat
// client (WXClient, the stand-in's installed client). Requests go out with sendReq; the client's
// answer comes to the app's <package>.wxapi.WXEntryActivity, which passes its intent to handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
