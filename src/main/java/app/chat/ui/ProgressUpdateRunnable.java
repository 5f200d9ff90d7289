/*
 * Refreshes one message row's progress display on the UI thread for each ProgressTimerTask tick.
 */
package app.chat.ui;

import android.view.View;

import com.easemob.chat.EMMessage.Status;

class ProgressUpdateRunnable implements Runnable {
    final ProgressTimerTask task;

    ProgressUpdateRunnable(ProgressTimerTask task) {
        this.task = task;
    }

    public void run() {
        task.holder.progressBar.setVisibility(View.VISIBLE);
        task.holder.progressText.setVisibility(View.VISIBLE);
        // Shows progress as percent text, so progress 40 gives "40%". This also runs on the final
        // tick, just before the views are hidden.
        task.holder.progressText.setText(task.message.progress + "%");
        if (task.message.status == Status.SUCCESS) {
            task.holder.progressBar.setVisibility(View.GONE);
            task.holder.progressText.setVisibility(View.GONE);
            // Cancelling the shared Timer stops further ticks. For any other status the views stay
            // visible and the next tick repeats this update.
            task.timer.cancel();
        } else if (task.message.status == Status.FAIL) {
            task.holder.progressBar.setVisibility(View.GONE);
            task.holder.progressText.setVisibility(View.GONE);
            task.holder.failIcon.setVisibility(View.VISIBLE);
            task.timer.cancel();
        }
    }
}
