/*
 * Syncs the driver's running route by sending the stored token, and stores the reply in
 * mainDriverRunningRouteResponse for MainFunctionLoadListener to check.
 */
package com.daldenor.ecar.carpooling.fragment;

import com.daldenor.ecar.util.ParameterStore;
import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class MainFunctionDriverRouteTask extends AsyncRequest {
	final MainFunctionFragment fragment;

	MainFunctionDriverRouteTask(MainFunctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected TaskResult runInBackground(Object... params) {
		// Once the fragment is detached, getActivity is null, so the request is skipped and the
		// response field is left unchanged.
		if (fragment.getActivity() != null) {
			ApiClient apiClient = new ApiClient(fragment.getActivity());
			fragment.mainDriverRunningRouteResponse = apiClient.syncRoute(ParameterStore.getToken(fragment.getActivity()));
		}

		return null;
	}
}
