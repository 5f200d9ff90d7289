// Stand-in for the Weibo SDK: a share request carrying a WeiboMultiMessage (multiMessage), for
// clients of API level 10351 and up.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
	public WeiboMultiMessage multiMessage;

	public SendMultiMessageToWeiboRequest() {
	}

	@Override
	WebpageObject media() {
		return multiMessage == null ? null : multiMessage.mediaObject;
	}
}
