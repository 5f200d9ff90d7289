package com.daldenor.ecar.im.activity;

import java.util.ArrayList;
import java.util.List;

import db.UserInfoStore;
import entity.ChatListItem;
import app.carpool.model.ConversationInfo;
import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

/**
 * Once ChatGroupMembersLoadTask ends, stores the fetched members in UserInfoStore and redraws the
 * chat; the other callbacks do nothing.
 */
class ChatGroupMembersLoadListener implements TaskListener {
	final ChatGroupActivity activity;
	ChatGroupMembersLoadListener(ChatGroupActivity activity) {
		this.activity = activity;
	}
	public void onProgressUpdate(AsyncRequest req,Object result) {
		
	}
	public void onPreExecute(AsyncRequest req) {
		
	}
	@Override
	public void onPostExecute(AsyncRequest req,TaskResult result) {
		// Only the group members load task is handled here; other requests are ignored.
		if (req instanceof ChatGroupMembersLoadTask){
			// imUserInfo stays null when the task skipped the request because the member list was
			// empty.
			if(activity.imUserInfo != null && activity.imUserInfo.getStatus().equals("ok")){
				UserInfoStore store = new UserInfoStore(activity.getThis());
				List<ChatListItem> list = new ArrayList<ChatListItem>();
				for(int i=0;i<activity.imUserInfo.getList().size();i++){
					// Each entry must be a ConversationInfo; anything else throws a
					// ClassCastException here.
					list.add(new ChatListItem((ConversationInfo) activity.imUserInfo.getList().get(i)));
				}
				// Every conversation is saved as a ChatListItem before the adapter is told to
				// redraw.
				store.saveAll(list);
				// Redraws only after the store has been written.
				activity.chatAdapter.notifyDataSetChanged();
			}
		}
	}
	public void onCancelled(AsyncRequest req) {
		
	}
}
