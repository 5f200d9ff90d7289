// Stand-in for the Weibo SDK: the common part of the two share requests (bs.j_2, bs.h_2), a = the
// request id the answer carries back. (The code never names this type; the name is the stand-in's.)
package bs;

import com.sina.weibo.sdk.api.WebpageObject;

public abstract class ShareRequest {
	public String a;

	abstract WebpageObject media();

	boolean checkArgs() {
		return a != null && media() != null && media().checkArgs();
	}
}
