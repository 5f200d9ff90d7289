/*
 * Deletes the route shown by CarpoolingDetailActivity in runInBackground, sending the stored token
 * and the activity's rid. The reply goes into the fragment's delDetailResponse, where
 * CarpoolingDetailCancelListener reads it.
 */
package com.daldenor.ecar.carpooling.fragment;

import com.daldenor.ecar.carpooling.activity.CarpoolingDetailActivity;
import com.daldenor.ecar.util.ParameterStore;
import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class CarpoolingDetailDeleteTask extends AsyncRequest {
	final CarpoolingDetailNoneFragment fragment;

	CarpoolingDetailDeleteTask(CarpoolingDetailNoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected TaskResult runInBackground(Object... params) {
		ApiClient apiClient = new ApiClient(fragment.getActivity());
		fragment.delDetailResponse = apiClient.deleteRoute(ParameterStore.getToken(fragment.getActivity()), ((CarpoolingDetailActivity) fragment.getActivity()).getRid());

		// The result reaches the listener through the fragment field, not through the returned
		// TaskResult.
		return null;
	}
}
