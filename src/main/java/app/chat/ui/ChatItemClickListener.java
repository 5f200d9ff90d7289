/*
 * Click handler for a chat list row. On click it constructs a DriverProfileDialog from the
 * adapter's context and the row item's user id.
 */
package app.chat.ui;

import android.view.View;

import com.daldenor.ecar.im.widget.DriverProfileDialog;

import entity.ChatListItem;

class ChatItemClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ChatListItem item;

    ChatItemClickListener(ChatAdapter adapter, ChatListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        new DriverProfileDialog(adapter.context, item.getUserId());
    }
}
