/*
 * Forwards a recharge choice, the amount and the channel, unchanged to
 * MyWalletActivity.startRecharge; it keeps no state of its own.
 */
package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.bypass.widget.OnRechargeListener;

class WalletRechargeListener implements OnRechargeListener {
    final MyWalletActivity activity;

    WalletRechargeListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecharge(double amount, String channel) {
        activity.startRecharge(amount, channel);
    }
}
