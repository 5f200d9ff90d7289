/*
 * Background request that fetches the wallet balance with the stored token and leaves the reply in
 * activity.walletData. DriverInfoCallback checks that reply on finish and reuses it for the
 * recharge dialog.
 */
package com.daldenor.ecar.carpooling.activity;

import api.ApiClient;
import com.daldenor.ecar.util.ParameterStore;
import task.AsyncRequest;
import task.TaskResult;

class LoadBalanceTask extends AsyncRequest {
	final DriverUserInfoActivity activity;

	LoadBalanceTask(DriverUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected TaskResult runTask(Object... args) {
		ApiClient client = new ApiClient(activity.getContext());
		activity.walletData = client.getBalance(ParameterStore.getToken(activity.getContext()));
		return null;
	}

}
