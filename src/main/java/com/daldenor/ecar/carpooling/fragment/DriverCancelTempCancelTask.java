/*
 * Temporarily cancels a driver's route using the stored token and the route id and start time from
 * the fragment's data. The reply goes into tempCancelResponse, which DriverCancelResultListener
 * reads.
 */
package com.daldenor.ecar.carpooling.fragment;

import com.daldenor.ecar.util.ParameterStore;
import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class DriverCancelTempCancelTask extends AsyncRequest {
	final DriverCancelChatStatusFragment fragment;

	DriverCancelTempCancelTask(DriverCancelChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected TaskResult runInBackground(Object... params) {
		ApiClient apiClient = new ApiClient(fragment.getActivity());
		fragment.tempCancelResponse = apiClient.tempCancelRoute(ParameterStore.getToken(fragment.getActivity()), fragment.data.getR_id(), fragment.data.getStartTime());

		return null;
	}
}
