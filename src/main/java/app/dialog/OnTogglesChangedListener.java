/*
 * Callback for the toggle-state array confirmed in ToggleSelectDialog.
 */
package app.dialog;

public interface OnTogglesChangedListener {
	
	public void onTogglesChanged(boolean[] toggles);
	
}
