// Stand-in for the WeChat SDK (the old com.tencent.mm.sdk names): makes the app's handle on the
// stand-in WeChat client (WXClient) for one app id.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
	private WXAPIFactory() {
	}

	/**
	 * checkSignature is ignored here, unlike WeChat, which checks the app signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi(context, appId);
	}
}
