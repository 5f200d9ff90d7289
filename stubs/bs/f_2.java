// Stand-in for the Weibo SDK (its names exactly as the code writes them): what an activity that
// shares implements to be handed the client's answer by g_2.a(Intent, f_2).
package bs;

public interface f_2 {
	void a(c_2 response);
}
