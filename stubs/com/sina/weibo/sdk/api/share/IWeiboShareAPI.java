// Stand-in for the Weibo SDK: the app's handle on the Weibo client for one app key.
// registerApp() registers the app key; isWeiboAppSupportAPI() says whether the client is there;
// getWeiboAppSupportAPI() gives its API level; sendRequest sends a share;
// handleWeiboResponse(Intent, Response) reads the client's answer from the intent that brought the
// sharing activity back (onNewIntent) and hands it to Response.onResponse(BaseResponse).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

	boolean registerApp();

	boolean isWeiboAppSupportAPI();

	int getWeiboAppSupportAPI();

	boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

	boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);

	boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
