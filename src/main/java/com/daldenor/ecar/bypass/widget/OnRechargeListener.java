/*
 * Callback that receives a confirmed recharge amount and the chosen pay type string.
 */
package com.daldenor.ecar.bypass.widget;

public interface OnRechargeListener {
    public void onRecharge(double amount, String payType);
}
