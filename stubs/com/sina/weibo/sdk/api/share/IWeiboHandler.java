// Stand-in for the Weibo SDK: IWeiboHandler.Response is what an activity that shares implements to
// be handed the client's answer by IWeiboShareAPI.handleWeiboResponse(Intent, Response).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

	interface Response {
		void onResponse(BaseResponse response);
	}
}
