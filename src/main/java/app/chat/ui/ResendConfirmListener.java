/*
 * Runs once the resend is confirmed. It resets the message status to CREATE, then hands the
 * message and its row holder to the adapter's resendMessage.
 */
package app.chat.ui;

import android.view.View;

import app.common.dialog.ViewClickListener;

import com.easemob.chat.EMMessage;

class ResendConfirmListener implements ViewClickListener {
    final ResendClickListener owner;

    ResendConfirmListener(ResendClickListener owner) {
        this.owner = owner;
    }

    public void onClick(View confirmButton) {
        owner.message.status = EMMessage.Status.CREATE;
        owner.adapter.resendMessage(owner.message, owner.holder);
    }
}
