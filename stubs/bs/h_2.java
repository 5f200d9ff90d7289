// Stand-in for the Weibo SDK (its names exactly as the code writes them): a share request carrying a
// com.sina.weibo.sdk.api.h_2 message (a_25), for older clients.
package bs;

import com.sina.weibo.sdk.api.WebpageObject;

public class h_2 extends ShareRequest {
	public com.sina.weibo.sdk.api.h_2 a_25;

	public h_2() {
	}

	@Override
	WebpageObject media() {
		return a_25 == null ? null : a_25.a;
	}
}
