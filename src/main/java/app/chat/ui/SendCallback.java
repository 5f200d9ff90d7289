/*
 * Send callback for one row holder. Success and error are each posted to the UI thread as a
 * runnable, because only that thread may change views. Progress reports are ignored.
 */
package app.chat.ui;

import com.easemob.EMCallBack;

class SendCallback implements EMCallBack {
    final ChatAdapter adapter;
    final MessageItemHolder holder;

    SendCallback(ChatAdapter adapter, MessageItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onSuccess() {
        adapter.activity.runOnUiThread(new SendSuccessRunnable(this));
    }

    public void onProgress(int progress, String status) {
    }

    public void onError(int code, String message) {
        adapter.activity.runOnUiThread(new SendErrorRunnable(this));
    }
}
