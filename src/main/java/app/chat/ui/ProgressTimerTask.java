/*
 * Timer task that, on each run, posts a ProgressUpdateRunnable to the UI thread, because views may
 * only be changed there. It keeps the holder, message and timer so that runnable can read the
 * progress and cancel the timer.
 */
package app.chat.ui;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final ChatAdapter adapter;
    final MessageItemHolder holder;
    final EMMessage message;
    final Timer timer;

    ProgressTimerTask(ChatAdapter adapter, MessageItemHolder holder, EMMessage message, Timer timer) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    public void run() {
        adapter.activity.runOnUiThread(new ProgressUpdateRunnable(this));
    }
}
