// Stand-in for the debug switch of Umeng analytics (not available here): with nothing collected
// there is no debug output to switch, so the call does nothing.
package debug;

public final class DebugSwitch {
	private DebugSwitch() {
	}

	public static void setEnabled(boolean enabled) {
	}
}
