/*
 * Fetches the account balance off the UI thread with the stored token. The result is stored in
 * CommitPayActivity.chargeResponse for PayResultListener to read.
 */
package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class PrepayTask extends AsyncRequest {
    final CommitPayActivity activity;

    PrepayTask(CommitPayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected TaskResult doInBackground(Object... params) {

        ApiClient client = new ApiClient(activity.getContext());
        activity.chargeResponse = client.getBalance(ParameterStore.getToken(activity.getContext()));

        // Returns null; the result travels only in chargeResponse.
        return null;
    }

}
