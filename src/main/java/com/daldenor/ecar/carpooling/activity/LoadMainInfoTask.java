/*
 * Background request that fetches the main user info with the stored token into
 * activity.mainInfoResponse. MainInfoCallback reads that field when the task finishes, and the
 * task result itself is null.
 */
package com.daldenor.ecar.carpooling.activity;

import api.ApiClient;
import com.daldenor.ecar.util.ParameterStore;
import task.AsyncRequest;
import task.TaskResult;

class LoadMainInfoTask extends AsyncRequest {
	final MainActivity activity;

	LoadMainInfoTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected TaskResult runTask(Object... args) {
		ApiClient client = new ApiClient(activity.getThis());
		activity.mainInfoResponse = client.getMainInfo(ParameterStore.getToken(activity.getThis()));
		return null;
	}
}
