// Stand-in for the Weibo SDK (its names exactly as the code writes them): the client's answer to a
// share. a_25 is its code as ShareActivity reads it: 0 shared, 1 cancelled, 2 failed.
package bs;

public class c_2 {
	public static final int OK = 0;
	public static final int CANCEL = 1;
	public static final int FAIL = 2;

	public int a_25;

	public c_2(int code) {
		this.a_25 = code;
	}
}
