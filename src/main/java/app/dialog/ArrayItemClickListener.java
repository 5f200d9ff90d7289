/*
 * Forwards a tap on an array-backed row to the dialog's picked listener with the string at that
 * position, then closes the dialog.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

class ArrayItemClickListener implements AdapterView.OnItemClickListener {

	final ListPickerDialog dialog;

	ArrayItemClickListener(ListPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (dialog.pickedListener != null) {
			dialog.pickedListener.onItemPicked(dialog.items[position]);
		}
		dialog.dismiss();
	}

}
