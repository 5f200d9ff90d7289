package log;

import android.util.Log;

/**
 * The app's log: debug lines to android.util.Log. logging.Logger, debug.Logger and util.Logger
 * are this same API under the names other files import.
 */
public class Logger {
	public static void log(Object... values) {
		// Lines logged without a tag go under "ecar".
		log("ecar", values);
	}

	public static void log(String tag, Object... values) {
		StringBuilder msg = new StringBuilder();
		for (Object value : values)
			msg.append(msg.length() == 0 ? "" : " ").append(value);
		Log.d(tag, msg.toString());
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
