package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;

class OrderListLoadTask extends task.AsyncRequest {
    final OrderCenterActivity activity;

    OrderListLoadTask(OrderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected task.TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity);
        // receivedPage is read at run time, and the listener treats page 1 as a fresh list.
        activity.orderInfo = client.getDriverHistory(ParameterStore.getToken(activity), activity.receivedPage);
        return null;
    }
}
