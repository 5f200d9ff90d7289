package com.daldenor.ecar.im.activity;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class ChatGroupConversationLoadTask extends AsyncRequest {
	final ChatGroupActivity activity;
	private String groupId;

	public ChatGroupConversationLoadTask(ChatGroupActivity activity,String groupId) {
		this.activity = activity;
		this.groupId = groupId;
	}
	@Override
	protected TaskResult doRequest(Object...data) {
		// A null or empty groupId skips the request and leaves imUserInfo unchanged. The result
		// reaches the listener through the activity field.
		if (this.groupId != null && !this.groupId.equals("")){
			ApiClient client = new ApiClient(activity.getThis());
			activity.imUserInfo = client.getImUserInfo(this.groupId);
		}
		return null;
	}
}
