package com.daldenor.ecar.carpooling.fragment;

import com.daldenor.ecar.util.ParameterStore;
import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class PassengerCommitTask extends AsyncRequest {
	final PassengerCommitChatStatusFragment fragment;

	PassengerCommitTask(PassengerCommitChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected TaskResult runInBackground(Object... params) {
		ApiClient apiClient = new ApiClient(fragment.getActivity());
        // Confirms the passenger order by id and leaves commitResponse for the result listener.
        fragment.commitResponse = apiClient.confirmOrder(ParameterStore.getToken(fragment.getActivity()), fragment.data.getO_id());

		return null;
	}
}
