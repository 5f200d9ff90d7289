/*
 * Cancels the passenger's order by sending the stored token, the order id from the fragment's data
 * unboxed to an int, and the cause index set by PassengerCancelCauseListener. The reply goes into
 * cancelResponse.
 */
package com.daldenor.ecar.carpooling.fragment;

import com.daldenor.ecar.util.ParameterStore;
import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class PassengerCancelTask extends AsyncRequest {
	final PassengerCancelChatStatusFragment fragment;

	PassengerCancelTask(PassengerCancelChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected TaskResult runInBackground(Object... params) {
		ApiClient apiClient = new ApiClient(fragment.getActivity());
        fragment.cancelResponse = apiClient.passengerCancelOrder(ParameterStore.getToken(fragment.getActivity()), fragment.data.getO_id().intValue(), fragment.cause);

		return null;
	}
}
