package com.daldenor.ecar.im.activity;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

/**
 * Fetches the members' user info through ApiClient.getImUserInfo for ChatGroupActivity.
 */
class ChatGroupMembersLoadTask extends AsyncRequest {
	final ChatGroupActivity activity;
	private String members;

	public ChatGroupMembersLoadTask(ChatGroupActivity activity,String members) {
		this.activity = activity;
		this.members = members;
	}
	@Override
	protected TaskResult doRequest(Object...data) {
		// A null or empty member list skips the request and leaves imUserInfo unchanged. The result
		// reaches the listener through the activity field.
		if (this.members != null && !this.members.equals("")){
			ApiClient client = new ApiClient(activity.getThis());
			// The response goes into activity.imUserInfo, where ChatGroupMembersLoadListener reads
			// it.
			activity.imUserInfo = client.getImUserInfo(this.members);
		}
		// Always null; the listener reads activity.imUserInfo instead of this result.
		return null;
	}
}
