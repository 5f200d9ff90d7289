// Stand-in for the Weibo SDK (its names exactly as the code writes them): the message of a
// bs.j_2 request, for clients of API level 10351 and up; a = the shared media.
package com.sina.weibo.sdk.api;

public class i_2 {
	public WebpageObject a;

	public i_2() {
	}
}
