package app.chat.ui;

import android.view.View;

import com.daldenor.ecar.im.widget.DriverProfileDialog;

import entity.ChatListItem;

/**
 * Opens the driver profile dialog for the user behind this chat row when the row is clicked.
 */
class ChatItemClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ChatListItem holder;

    ChatItemClickListener(ChatAdapter adapter, ChatListItem holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        new DriverProfileDialog(adapter.context, holder.getUserId());
    }
}
