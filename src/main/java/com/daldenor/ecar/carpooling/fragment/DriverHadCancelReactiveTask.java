/*
 * Reactivates a cancelled driver route by sending the stored token, the route id and the start
 * time from the fragment's data. The reply goes into reactiveResponse for
 * DriverHadCancelReactiveResultListener.
 */
package com.daldenor.ecar.carpooling.fragment;

import com.daldenor.ecar.util.ParameterStore;
import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class DriverHadCancelReactiveTask extends AsyncRequest {
	final DriverHadCancelStatusFragment fragment;

	DriverHadCancelReactiveTask(DriverHadCancelStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected TaskResult runInBackground(Object... params) {
		ApiClient apiClient = new ApiClient(fragment.getActivity());
		// The start time is unboxed to a primitive long with longValue before it is passed.
		fragment.reactiveResponse = apiClient.reactivateRoute(ParameterStore.getToken(fragment.getActivity()), fragment.data.getR_id(), fragment.data.getStartTime().longValue());

		return null;
	}
}
