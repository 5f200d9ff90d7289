// Stand-in for the Weibo SDK (its names exactly as the code writes them): a() turns on the share
// log, so the stand-in client writes each request it gets to the Android log.
package bw;

public final class i_2 {
	private static boolean enabled;

	private i_2() {
	}

	public static void a() {
		enabled = true;
	}

	public static boolean isEnabled() {
		return enabled;
	}
}
