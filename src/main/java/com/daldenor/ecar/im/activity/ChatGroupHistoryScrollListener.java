/*
 * Loads older group messages from the local database when the list comes to rest at its top. Two
 * activity flags gate each load: loadingMore blocks a second load while one runs, and
 * hasMoreHistory stops loading once a page comes back short. Each page holds up to 20 messages
 * older than the oldest message now in the conversation.
 */
package com.daldenor.ecar.im.activity;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;

import java.util.List;

class ChatGroupHistoryScrollListener implements AbsListView.OnScrollListener {
	final ChatGroupActivity activity;
	ChatGroupHistoryScrollListener(ChatGroupActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            if (view.getFirstVisiblePosition() == 0 && !activity.loadingMore && activity.hasMoreHistory) {
                activity.loadingMore = true;
                activity.loadMoreProgress.setVisibility(View.VISIBLE);
                // get(0) is the oldest loaded message, which serves as the anchor for the next
                // page; the conversation must hold at least one message.
                EMMessage firstMsg = activity.conversation.getAllMessages().get(0);
                List<EMMessage> messages = null;
                try {
                    // 获取更多messges，调用此方法的时候从db获取的messages
                    messages = activity.conversation.loadMoreGroupMsgFromDB(firstMsg.getMsgId(), 20);
                } catch (Exception e) {
                    activity.loadMoreProgress.setVisibility(View.GONE);
                    activity.loadingMore = false;
                    // On a failed load the spinner and loadingMore are reset but hasMoreHistory is
                    // kept, so the next idle scroll at the top tries again.
                    break;
                }
                try {
                    // Short pause on the calling thread before the list is repositioned; an
                    // interruption is ignored.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }

                if (messages.size() != 0) {
                    if (messages.size() > 0) {
                        // Moves the list to the newest of the rows just loaded; 20 loaded messages
                        // put it at index 19.
                        activity.chatAdapter.scrollTo(messages.size() - 1);
                    }
                    // A page shorter than 20, e.g. 7 messages, means no older messages remain, so
                    // later scrolls stop loading.
                    if (messages.size() != 20)
                        activity.hasMoreHistory = false;
                } else {
                    activity.hasMoreHistory = false;
                }
                activity.loadMoreProgress.setVisibility(View.GONE);
                activity.loadingMore = false;
            }
            break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
}
