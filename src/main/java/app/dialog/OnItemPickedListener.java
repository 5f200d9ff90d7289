/*
 * Callback for the string tapped in a ListPickerDialog row.
 */
package app.dialog;

public interface OnItemPickedListener {

	public void onItemPicked(String item);

}
