// Stand-in for the Weibo SDK: the message of a SendMultiMessageToWeiboRequest, for clients of API
// level 10351 and up; mediaObject = the shared media.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	/**
	 * Weibo's message also has textObject and imageObject fields.
	 */
	public WebpageObject mediaObject;

	public WeiboMultiMessage() {
	}
}
