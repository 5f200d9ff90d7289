/*
 * Callback for the note text confirmed in NoteInputDialog.
 */
package app.dialog;

public interface OnTextConfirmedListener {
	
	public void onTextConfirmed(String string);
	
}
