/*
 * Relays the outcome of sending a chat message back to the adapter, which updates the row held in
 * the given holder.
 */
package app.chat.ui;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class MessageSendCallback implements EMCallBack {
	final EMMessage message;
	final MessageItemHolder holder;
	final ChatAdapter adapter;

	MessageSendCallback(ChatAdapter adapter, EMMessage message, MessageItemHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		adapter.updateSendStatus(message, holder);
	}

	@Override
	public void onError(int code, String error) {
		// Success and failure both go to updateSendStatus, while progress reports are ignored.
		adapter.updateSendStatus(message, holder);
	}

	@Override
	public void onProgress(int progress, String status) {}
}
