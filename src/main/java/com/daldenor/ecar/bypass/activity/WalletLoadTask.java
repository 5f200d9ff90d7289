package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;

class WalletLoadTask extends task.AsyncRequest {
    final MyWalletActivity activity;

    WalletLoadTask(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    protected task.TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity.getContext());
        // page is read when the task runs, so changing it before execution changes which
        // records are requested.
        activity.walletInfo = client.getWallet(ParameterStore.getToken(activity.getContext()), activity.page);
        return null;
    }
}
