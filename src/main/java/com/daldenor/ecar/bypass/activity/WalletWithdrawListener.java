/*
 * Receives the amount and payment details chosen in the withdraw widget and passes them to the
 * wallet activity's startPayment.
 */
package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.bypass.widget.OnWithdrawListener;

class WalletWithdrawListener implements OnWithdrawListener {
    final MyWalletActivity activity;

    WalletWithdrawListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWithdraw(float amount, String payMethod, String payChannel, String payExtra) {
        // The values are also kept on the activity, where they stay after this callback returns.
        activity.amount = amount;
        activity.payMethod = payMethod;
        activity.payChannel = payChannel;
        activity.payExtra = payExtra;
        activity.startPayment(amount, payMethod, payChannel, payExtra);
    }
}
