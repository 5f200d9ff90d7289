// Stand-in for the Weibo SDK (its names exactly as the code writes them): a share request carrying a
// com.sina.weibo.sdk.api.i_2 message (a_25), for clients of API level 10351 and up.
package bs;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.i_2;

public class j_2 extends ShareRequest {
	public i_2 a_25;

	public j_2() {
	}

	@Override
	WebpageObject media() {
		return a_25 == null ? null : a_25.a;
	}
}
