package app.chat.ui;

/**
 * Redraws the list on the UI thread once a send has ended, so the sent row shows its outcome.
 */
class SendStatusRunnable implements Runnable {
	final ChatAdapter adapter;

	SendStatusRunnable(ChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// Adapter changes must reach the list on the UI thread, which is why this runs there.
		adapter.notifyDataSetChanged();
	}
}
