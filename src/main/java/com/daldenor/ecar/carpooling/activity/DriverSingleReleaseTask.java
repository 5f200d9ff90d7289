package com.daldenor.ecar.carpooling.activity;

import api.ApiClient;
import com.daldenor.ecar.util.ParameterStore;
import task.AsyncRequest;
import task.TaskResult;

/**
 * 单次发布异步任务
 */
class DriverSingleReleaseTask extends AsyncRequest {
	final DriverSingleReleaseActivity activity;

	DriverSingleReleaseTask(DriverSingleReleaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * The response is written to activity.releaseResponse rather than returned, so the task result is
	 * always null. The seat count comes from the stored car seat setting, not from the activity.
	 */
	@Override
	protected TaskResult runTask(Object... args) {
		ApiClient client = new ApiClient(activity.getContext());
		activity.releaseResponse = client.addTempRoute(ParameterStore.getToken(activity.getContext()), activity.startLatitude, activity.startLongitude, activity.startAddress, activity.endLatitude, activity.endLongitude, activity.endAddress, activity.distance, activity.departureTime, ParameterStore.getCarSeat(activity.getContext()), activity.remarks, activity.startCityCode, activity.endCityCode);
		return null;
	}

}
