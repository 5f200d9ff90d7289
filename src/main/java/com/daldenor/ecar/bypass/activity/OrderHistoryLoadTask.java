package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;

class OrderHistoryLoadTask extends task.AsyncRequest {
    final OrderCenterActivity activity;

    OrderHistoryLoadTask(OrderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected task.TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity);
        // sentPage is read at run time. Page 1 makes the listener replace sentOrders instead
        // of appending to it.
        activity.pendingInfo = client.getPassengerHistory(ParameterStore.getToken(activity), activity.sentPage);
        return null;
    }
}
