// Stand-in for the Weibo SDK (its names exactly as the code writes them): the message of a
// bs.h_2 request, for older clients; a = the shared media.
package com.sina.weibo.sdk.api;

public class h_2 {
	public WebpageObject a;

	public h_2() {
	}
}
