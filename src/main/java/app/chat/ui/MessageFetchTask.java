/*
 * Fetches a voice message through EMChatManager off the UI thread, then refreshes the chat list so
 * the row can show its new state.
 */
package app.chat.ui;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class MessageFetchTask extends AsyncTask<Void, Void, Void> {
	final VoicePlayer player;

	MessageFetchTask(VoicePlayer player) {
		this.player = player;
	}

	@Override
	protected Void doInBackground(Void... params) {
		EMChatManager.getInstance().asyncFetchMessage(player.message);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		player.adapter.notifyDataSetChanged();
	}
}
