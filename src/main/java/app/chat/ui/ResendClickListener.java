/*
 * Click handler for a message's resend control. It opens a ConfirmDialog on the adapter's activity
 * and passes in a ResendConfirmListener that wraps this listener. That lets the confirm step reach
 * the same message, holder and adapter.
 */
package app.chat.ui;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.daldenor.ecar.common.widget.ConfirmDialog;

class ResendClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final EMMessage message;
    final MessageItemHolder holder;

    ResendClickListener(ChatAdapter adapter, EMMessage message, MessageItemHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    public void onClick(View v) {
        new ConfirmDialog(adapter.activity, "", "\u786e\u8ba4\u91cd\u4f20",
                "\u53d6\u6d88", "\u786e\u5b9a", null, new ResendConfirmListener(this));
    }
}
