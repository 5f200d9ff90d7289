/*
 * Shows strings in a dialog and reports the tapped one. The strings come from one of three
 * string-array resources chosen by a type code, from a caller's array, or from a caller's list.
 * Array sources fill items and attach ArrayItemClickListener; the list source fills listItems and
 * attaches ListItemClickListener. Each handler reads back the field its adapter was built from, so
 * row positions line up with entries.
 */
package app.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseDialog;

import java.util.List;

public class ListPickerDialog extends BaseDialog {

	String[] items;

	List<String> listItems;

	OnItemPickedListener pickedListener;
	private ArrayAdapter<String> adapter;

	private ListView listView;
	private TextView titleView;

	public ListPickerDialog(Context context, int type,
			OnItemPickedListener listener) {
		super(context);
		init();

		// A type other than 1, 2 or 3 leaves items null, so setupArrayAdapter skips the adapter
		// and the list shows no rows.
		if (type == 1) {
			items = getContext().getResources().getStringArray(2131230721);
		} else if (type == 2) {
			items = getContext().getResources().getStringArray(
					2131230722);
		} else if (type == 3) {
			items = getContext().getResources().getStringArray(2131230720);
		}
		pickedListener = listener;
		setupArrayAdapter();
	}

	public ListPickerDialog(Context context, List<String> list,
			OnItemPickedListener listener) {
		super(context);
		init();
		this.pickedListener = listener;
		listItems = list;
		setupListAdapter();
	}

	public ListPickerDialog(Context context, int type,
			OnItemPickedListener listener, String title) {
		super(context);
		init();

		if (type == 1) {
			items = getContext().getResources().getStringArray(2131230721);
		} else if (type == 2) {
			items = getContext().getResources().getStringArray(
					2131230722);
		} else if (type == 3) {
			items = getContext().getResources().getStringArray(2131230720);
		}
		pickedListener = listener;
		setupArrayAdapter();
		// Only the constructors that take a title set it; the others leave the layout's own title
		// text.
		titleView.setText(title);
	}

	public ListPickerDialog(Context context, String[] items,
			OnItemPickedListener listener, String title) {
		super(context);
		init();
		this.pickedListener = listener;
		this.items = items;
		setupArrayAdapter();
		titleView.setText(title);
	}

	@Override
	protected int getLayoutId() {
		return 2130903087;
	}

	@Override
	protected void findView() {
		listView = (ListView) findViewByID(R.id.title_listview);
		titleView = (TextView) findViewByID(R.id.title_title);
	}

	protected void init() {
	}

	private void setupArrayAdapter() {
		if (items != null) {
			adapter = new ArrayAdapter<>(getContext(),
					2130903124, items);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ArrayItemClickListener(
					ListPickerDialog.this));
		}
	}

	private void setupListAdapter() {
		// A null list likewise leaves the view without an adapter or a click handler.
		if (listItems != null) {
			adapter = new ArrayAdapter<>(getContext(),
					2130903124, listItems);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ListItemClickListener(
					ListPickerDialog.this));
		}
	}

}
