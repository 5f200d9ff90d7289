// Stand-in for the Weibo SDK: the common part of the two share requests
// (SendMultiMessageToWeiboRequest, SendMessageToWeiboRequest); transaction = the request id the
// answer carries back.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WebpageObject;

public abstract class BaseRequest {
	public String transaction;

	abstract WebpageObject media();

	boolean checkArgs() {
		return transaction != null && media() != null && media().checkArgs();
	}
}
