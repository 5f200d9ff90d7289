/*
 * Syncs the passenger's running order by sending the stored token, and stores the reply in
 * mainPassengerRunningOrderResponse for MainFunctionLoadListener.
 */
package com.daldenor.ecar.carpooling.fragment;

import com.daldenor.ecar.util.ParameterStore;
import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class MainFunctionPassengerOrderTask extends AsyncRequest {
	final MainFunctionFragment fragment;

	MainFunctionPassengerOrderTask(MainFunctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected TaskResult runInBackground(Object... params) {
		// If the fragment is detached, no request is sent and the field keeps its previous value.
		if (fragment.getActivity() != null) {
			ApiClient apiClient = new ApiClient(fragment.getActivity());
			fragment.mainPassengerRunningOrderResponse = apiClient.syncOrder(ParameterStore.getToken(fragment.getActivity()));
		}

		return null;
	}
}
