/*
 * Background request that fetches IM user info for one user id into the activity's imUserInfo
 * field, where ChatListRefreshListener reads it once the task finishes.
 */
package com.daldenor.ecar.im.activity;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class ChatConversationLoadTask extends AsyncRequest {
	final ChatActivity activity;
	private String userId;

	public ChatConversationLoadTask(ChatActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}
	
	@Override
	protected TaskResult doRequest(Object...data) {
		// A null or empty id skips the call and leaves imUserInfo as it was.
		if (this.userId != null && !this.userId.equals("")){
			ApiClient client = new ApiClient(activity.getThis());
			activity.imUserInfo = client.getImUserInfo(this.userId);
		}
		// The result travels only through the activity field.
		return null;
	}
}
