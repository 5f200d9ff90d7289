/*
 * Callback for RidePreferenceDialog's option code, 1 through 4.
 */
package app.dialog;

public interface OnPreferenceSelectedListener {
	
	public void onPreferenceSelected(int status);
	
}
