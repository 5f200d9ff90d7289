/*
 * Background task that asks the server for a payment charge of the given amount and channel, using
 * the stored token. It writes the reply into the activity's paymentData field, where
 * DriverInfoCallback reads it on finish.
 */
package com.daldenor.ecar.carpooling.activity;

import api.ApiClient;
import com.daldenor.ecar.util.ParameterStore;
import task.AsyncRequest;
import task.TaskResult;

class CreateChargeTask extends AsyncRequest {
	final DriverUserInfoActivity activity;
	private double amount;
	private String channel;

	public CreateChargeTask(DriverUserInfoActivity activity, double amount, String channel) {
		this.activity = activity;
		this.amount = amount;
		this.channel = channel;
	}

	@Override
	protected TaskResult runTask(Object... args) {
		ApiClient client = new ApiClient(activity.getContext());
		activity.paymentData = client.charge(ParameterStore.getToken(activity.getContext()), this.amount, this.channel);
		// The task result is always null because the reply reaches the listener only through
		// activity.paymentData.
		return null;
	}
}
