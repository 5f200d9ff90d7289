// Stand-in for the Weibo SDK: the message of a SendMessageToWeiboRequest, for older clients;
// mediaObject = the shared media.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
	/**
	 * Typed WebpageObject here, while Weibo's field takes any BaseMediaObject.
	 */
	public WebpageObject mediaObject;

	public WeiboMessage() {
	}
}
