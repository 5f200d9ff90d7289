/*
 * Background request that asks the server for a charge of the given amount and channel, sent with
 * the stored token.
 */
package com.daldenor.ecar.carpooling.adapter;

import api.ApiClient;
import com.daldenor.ecar.util.ParameterStore;
import task.AsyncRequest;
import task.TaskResult;

/**
 * 充值串
 */
class ChargeTask extends AsyncRequest
{

    final ChooseDriverAdapter adapter;
    private double amount;

    private String channel;

    public ChargeTask(ChooseDriverAdapter adapter,double amount, String channel) {
        super();
        this.adapter = adapter;
        this.amount = amount;
        this.channel = channel;
    }

    @Override
    protected TaskResult runInBackground(Object... params)
    {
        ApiClient apiClient = new ApiClient(adapter.context);
        // The reply lands in chargeResponse and the result is null, so ChooseDriverTaskListener
        // reads the field when the task finishes.
        adapter.chargeResponse = apiClient.charge(ParameterStore.getToken(adapter.context), amount, channel);
        return null;
    }
}
