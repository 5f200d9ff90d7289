/*
 * Works like the array row handler, but reads the tapped string from the dialog's list at the
 * row's position, then always closes the dialog.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final ListPickerDialog dialog;

	ListItemClickListener(ListPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (dialog.pickedListener != null) {
			dialog.pickedListener.onItemPicked(dialog.listItems.get(position));
		}
		dialog.dismiss();
	}

}
