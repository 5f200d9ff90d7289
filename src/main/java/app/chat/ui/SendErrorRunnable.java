/*
 * On a failed send, hides the holder's progress bar with GONE when a bar exists. It does not
 * refresh the adapter.
 */
package app.chat.ui;

import android.view.View;

class SendErrorRunnable implements Runnable {
    final SendCallback callback;

    SendErrorRunnable(SendCallback callback) {
        this.callback = callback;
    }

    public void run() {
        if (callback.holder.progressBar != null) {
            callback.holder.progressBar.setVisibility(View.GONE);
        }
    }
}
