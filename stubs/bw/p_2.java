// Stand-in for the Weibo SDK (its names exactly as the code writes them): a() makes a fresh unique
// identifier for a shared media object.
package bw;

import java.util.UUID;

public final class p_2 {
	private p_2() {
	}

	public static String a() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
