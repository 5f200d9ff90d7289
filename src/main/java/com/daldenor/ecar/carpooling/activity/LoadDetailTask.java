/*
 * Fetches a route's detail off the UI thread, using the stored token with the activity's rid and
 * startTime.
 */
package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class LoadDetailTask extends AsyncRequest {
    final CarpoolingDetailActivity activity;

    LoadDetailTask(CarpoolingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity.getThis());
        activity.orderDetailResponse = client.getRouteDetail(
                ParameterStore.getToken(activity.getThis()), activity.rid, activity.startTime);
        // Returns null; the response reaches the activity only through orderDetailResponse.
        return null;
    }
}
