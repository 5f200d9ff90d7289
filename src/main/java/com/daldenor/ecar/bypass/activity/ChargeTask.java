/*
 * Requests a charge of the given amount over the given channel in the background and stores the
 * server's reply on the wallet activity.
 */
package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;

class ChargeTask extends task.AsyncRequest {
    final MyWalletActivity activity;
    private double amount;
    private String channel;

    public ChargeTask(MyWalletActivity activity, double amount, String channel) {
        this.activity = activity;
        this.amount = amount;
        this.channel = channel;
    }

    @Override
    protected task.TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity.getContext());
        // null is returned, so WalletTaskListener reads chargeResult when the task finishes.
        activity.chargeResult = client.charge(ParameterStore.getToken(activity.getContext()), amount, channel);
        return null;
    }
}
