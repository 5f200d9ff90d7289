// Stand-in for the Weibo SDK: makes the app's handle (IWeiboShareAPI) on the stand-in Weibo client
// for one app key.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public final class WeiboShareSDK {
	private WeiboShareSDK() {
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new WeiboShareAPIImpl(context, appKey);
	}
}
