/*
 * Callback contract with three hooks for start, stop and reset events.
 */
package app.common.dialog;

public interface LifecycleCallbacks {
	void onStart();
	void onStop();
	void onReset();
}
