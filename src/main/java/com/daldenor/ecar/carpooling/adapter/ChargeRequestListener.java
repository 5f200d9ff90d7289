/*
 * Links the recharge dialog to the adapter: the chosen amount and channel go straight to
 * startGetChargeTask, which rejects a zero amount.
 */
package com.daldenor.ecar.carpooling.adapter;

import com.daldenor.ecar.bypass.widget.OnRechargeListener;

class ChargeRequestListener implements OnRechargeListener {

    final ChooseDriverTaskListener listener;
    ChargeRequestListener(ChooseDriverTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRecharge(double amount, String channel)
    {
        listener.adapter.startGetChargeTask(amount, channel);
    }
}
