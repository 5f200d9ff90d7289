package com.daldenor.ecar.im.activity;

import android.database.DataSetObserver;

/**
 * Shows the peer's name in the title again whenever the list redraws, e.g. after the peer's
 * profile has been loaded.
 */
class ChatTitleObserver extends DataSetObserver {
	final ChatActivity activity;

	ChatTitleObserver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		// Runs on every data change of the adapter this observer is registered with.
		activity.showPeerName();
	}
}
