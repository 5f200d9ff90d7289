/*
 * Deletes a driver's route by sending the stored token and the route id from the fragment's data.
 * The reply goes into the fragment's delDetailResponse, which DriverCancelResultListener then
 * checks.
 */
package com.daldenor.ecar.carpooling.fragment;

import com.daldenor.ecar.util.ParameterStore;
import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class DriverCancelDeleteTask extends AsyncRequest {
	final DriverCancelChatStatusFragment fragment;

	DriverCancelDeleteTask(DriverCancelChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected TaskResult runInBackground(Object... params) {
		ApiClient apiClient = new ApiClient(fragment.getActivity());
		fragment.delDetailResponse = apiClient.deleteRoute(ParameterStore.getToken(fragment.getActivity()), fragment.data.getR_id());

		return null;
	}
}
