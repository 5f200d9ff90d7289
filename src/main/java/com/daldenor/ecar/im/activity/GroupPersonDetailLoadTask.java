package com.daldenor.ecar.im.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

/**
 * Looks up the route by orderId and startTime. The result goes into activity.detail; the
 * returned TaskResult is always null.
 */
class GroupPersonDetailLoadTask extends AsyncRequest {
	final GroupPersonDetailActivity activity;
	GroupPersonDetailLoadTask (GroupPersonDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	protected TaskResult doRequest(Object...data) {
		ApiClient client = new ApiClient(activity.getThis());
		activity.detail = client.getOrderRouteDetail(ParameterStore.getToken(activity.getThis()), activity.orderId, activity.startTime);
		return null;
	}
}
