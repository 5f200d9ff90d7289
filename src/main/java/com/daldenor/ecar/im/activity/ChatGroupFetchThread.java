/*
 * Worker thread that loads the group for activity.groupId from the server into activity.group,
 * then sends message 1 to the members handler so the UI is updated on the handler's thread.
 */
package com.daldenor.ecar.im.activity;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

class ChatGroupFetchThread extends Thread {
	final ChatGroupActivity activity;
	ChatGroupFetchThread(ChatGroupActivity activity) {
		this.activity = activity;		
	}
	@Override
	public void run() {
		try {
			activity.group = EMGroupManager.getInstance().getGroupFromServer(activity.groupId);
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
        // Sent even when the fetch throws, so the handler must check group for null.
        activity.membersHandler.sendEmptyMessage(1);
	}
}
