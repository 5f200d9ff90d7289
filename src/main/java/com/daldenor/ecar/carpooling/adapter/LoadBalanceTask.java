/*
 * Background query of the user's balance using the stored token, started when ChooseDriverAdapter
 * is built.
 */
package com.daldenor.ecar.carpooling.adapter;

import api.ApiClient;
import com.daldenor.ecar.util.ParameterStore;
import task.AsyncRequest;
import task.TaskResult;

/**
 * 查询余额
 */
class LoadBalanceTask extends AsyncRequest
{

    final ChooseDriverAdapter adapter;
    LoadBalanceTask(ChooseDriverAdapter adapter){
        super();
        this.adapter = adapter;
    }

    @Override
    protected TaskResult runInBackground(Object... params)
    {
        ApiClient apiClient = new ApiClient(adapter.context);
        // The recharge dialog later reads this field and shows 0 while it is null.
        adapter.balanceResponse = apiClient.getBalance(ParameterStore.getToken(adapter.context));
        return null;
    }
}
