/*
 * Callback for the number confirmed in CounterDialog.
 */
package app.dialog;

public interface OnCountConfirmedListener {
	
	public void onCountConfirmed(int count);
	
}
