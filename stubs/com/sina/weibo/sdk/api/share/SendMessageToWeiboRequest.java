// Stand-in for the Weibo SDK: a share request carrying a WeiboMessage (message), for older clients.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
	public WeiboMessage message;

	public SendMessageToWeiboRequest() {
	}

	@Override
	WebpageObject media() {
		return message == null ? null : message.mediaObject;
	}
}
