/*
 * Applies in the background for a withdrawal of the given amount through the Weixin route and
 * stores the reply in weixinWithdrawResult; WalletTaskListener answers a "no_bind" status with
 * startWechatPay.
 */
package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;

class WithdrawCheckTask extends task.AsyncRequest {
    final MyWalletActivity activity;
    private float amount;

    public WithdrawCheckTask(MyWalletActivity activity, float amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    protected task.TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity.getContext());
        activity.weixinWithdrawResult = client.applyWeixinWithdrawal(ParameterStore.getToken(activity.getContext()), amount);
        return null;
    }
}
