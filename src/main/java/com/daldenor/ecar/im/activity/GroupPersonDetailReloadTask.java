package com.daldenor.ecar.im.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

/**
 * Same as the load task, but looks up by routeId through getRouteDetail. The listener reads
 * activity.detail.
 */
class GroupPersonDetailReloadTask extends AsyncRequest {
	final GroupPersonDetailActivity activity;
	GroupPersonDetailReloadTask(GroupPersonDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	protected TaskResult doRequest(Object... params) {
		ApiClient client = new ApiClient(activity.getThis());
		activity.detail = client.getRouteDetail(ParameterStore.getToken(activity.getThis()), activity.routeId, activity.startTime);
		return null;
	}
}
