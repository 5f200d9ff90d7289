/*
 * Confirms the passenger's order by sending the stored token and order id, and stores the reply in
 * the fragment's commitResponse. When the status is "no_money", it also calls getDriverInfoByOrder
 * and puts the result in the pay Bundle. PassengerCommitResultListener then passes that Bundle to
 * CommitPayActivity.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.os.Bundle;

import com.daldenor.ecar.util.ParameterStore;
import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class PassengerCommitTask extends AsyncRequest {
	final PassengerCommitChatStatusFragment fragment;
	/** On "no_money": the order as an OrderResponse under "response", for CommitPayActivity. */
	final Bundle pay = new Bundle();

	PassengerCommitTask(PassengerCommitChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected TaskResult runInBackground(Object... params) {
		ApiClient apiClient = new ApiClient(fragment.getActivity());
        fragment.commitResponse = apiClient.confirmOrder(ParameterStore.getToken(fragment.getActivity()), fragment.data.getO_id());
		// The second request is sent only on "no_money", so after any other status pay stays an
		// empty Bundle.
		if (fragment.commitResponse.getStatus().equals("no_money"))
			pay.putSerializable("response", apiClient.getDriverInfoByOrder(ParameterStore.getToken(fragment.getActivity()), fragment.data.getO_id()));

		return null;
	}
}
