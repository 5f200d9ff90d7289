/*
 * Submits a withdrawal of the given amount to the given account and real name in the background,
 * using the stored login token.
 */
package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;

class WithdrawTask extends task.AsyncRequest {
    final MyWalletActivity activity;
    private float amount;
    private String account;
    private String realName;

    public WithdrawTask(MyWalletActivity activity, float amount, String account, String realName) {
        this.activity = activity;
        this.amount = amount;
        this.account = account;
        this.realName = realName;
    }

    @Override
    protected task.TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity.getContext());
        // The reply is left in withdrawResult; on "ok" WalletTaskListener resets the wallet to
        // page 1 and reloads it.
        activity.withdrawResult = client.applyWithdrawal(ParameterStore.getToken(activity.getContext()), amount, account, realName);
        return null;
    }
}
