/*
 * On a successful send, makes the progress bar INVISIBLE, which keeps its layout space. It then
 * calls notifyDataSetChanged so the list rebinds its rows.
 */
package app.chat.ui;

import android.view.View;

class SendSuccessRunnable implements Runnable {
    final SendCallback callback;

    SendSuccessRunnable(SendCallback callback) {
        this.callback = callback;
    }

    public void run() {
        if (callback.holder.progressBar != null) {
            callback.holder.progressBar.setVisibility(View.INVISIBLE);
        }
        callback.adapter.notifyDataSetChanged();
    }
}
