/*
 * Background request that loads the driver profile into activity.userInfo, which
 * DriverInfoCallback then displays.
 */
package com.daldenor.ecar.carpooling.activity;

import api.ApiClient;
import com.daldenor.ecar.util.ParameterStore;
import task.AsyncRequest;
import task.TaskResult;

class LoadDriverInfoTask extends AsyncRequest {
	final DriverUserInfoActivity activity;

	LoadDriverInfoTask(DriverUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected TaskResult runTask(Object... args) {
		ApiClient client = new ApiClient(activity.getContext());
		// An orderId of -1 selects the lookup by routeId. Any other orderId, including 0, looks
		// the driver up by order.
		if (activity.orderId != -1) {
			activity.userInfo = client.getDriverInfoByOrder(ParameterStore.getToken(activity.getContext()), activity.orderId);
		} else {
			activity.userInfo = client.getDriverInfo(ParameterStore.getToken(activity.getContext()), activity.routeId);
		}
		return null;
	}
}
