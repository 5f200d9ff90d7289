/*
 * Temporarily cancels the route shown by CarpoolingDetailActivity. It sends the stored token, the
 * activity's rid and the start time, and stores the reply in the fragment's tempCancelResponse,
 * which CarpoolingDetailCancelListener checks.
 */
package com.daldenor.ecar.carpooling.fragment;

import com.daldenor.ecar.carpooling.activity.CarpoolingDetailActivity;
import com.daldenor.ecar.util.ParameterStore;
import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class CarpoolingDetailTempCancelTask extends AsyncRequest {
	final CarpoolingDetailNoneFragment fragment;

	CarpoolingDetailTempCancelTask(CarpoolingDetailNoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected TaskResult runInBackground(Object... params) {
		ApiClient apiClient = new ApiClient(fragment.getActivity());
		// The cast requires the fragment to be hosted by CarpoolingDetailActivity.
		fragment.tempCancelResponse = apiClient.tempCancelRoute(ParameterStore.getToken(fragment.getActivity()), ((CarpoolingDetailActivity) fragment.getActivity()).getRid(), ((CarpoolingDetailActivity) fragment.getActivity()).getStartTime());

		return null;
	}
}
