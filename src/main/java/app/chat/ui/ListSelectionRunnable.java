package app.chat.ui;

import android.widget.ListView;

/**
 * Selects a row of the chat list, posted so that it runs after the list's next layout.
 */
class ListSelectionRunnable implements Runnable {
	final ListView listView;
	final int position;

	ListSelectionRunnable(ListView listView, int position) {
		this.listView = listView;
		this.position = position;
	}

	@Override
	public void run() {
		// Repeats the selection made before posting. By the time this runs, the list has its new
		// size.
		listView.setSelection(position);
	}
}
