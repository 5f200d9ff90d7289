/*
 * Callback that receives a withdrawal amount, pay type, account and name strings.
 */
package com.daldenor.ecar.bypass.widget;

public interface OnWithdrawListener {
    public void onWithdraw(float amount, String payType, String account, String name);
}
