/*
 * Sends a charge request for CommitPayActivity's amount and payType off the UI thread with the
 * stored token. The response is stored in payResponse, which PayResultListener reads to launch
 * payment.
 */
package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class SubmitPayTask extends AsyncRequest {

    final CommitPayActivity activity;

    SubmitPayTask(CommitPayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity.getContext());
        activity.payResponse = client.charge(ParameterStore.getToken(activity.getContext()),
                activity.amount, activity.payType);

        // Returns null; the result travels only in payResponse.
        return null;
    }
}
