package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings the server hands the app (the launch image's version, url and time window), kept in
 * a preferences file of their own, one file per server so the main and the test server's values
 * never mix.
 */
public class Preferences {
	/**
	 * This is an eager singleton. setUseMainServer must come before the first init, because init
	 * picks the file.
	 */
	private static Preferences instance = new Preferences();
	private boolean useMainServer;
	private SharedPreferences sp;

	public static Preferences getInstance() {
		return instance;
	}

	public void setUseMainServer(boolean useMainServer) {
		this.useMainServer = useMainServer;
	}

	public void init(Context c) {
		// The file is chosen here. Changing useMainServer later has no effect until init runs
		// again.
		sp = c.getSharedPreferences(useMainServer ? "preferences_main" : "preferences_test",
				Context.MODE_PRIVATE);
	}

	/**
	 * "" when the key was never stored.
	 */
	public String getString(Context c, String key) {
		// The first read opens the file when nobody has called init yet.
		if (sp == null)
			init(c);
		return sp.getString(key, "");
	}
}
