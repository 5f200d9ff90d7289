/*
 * Passes the amount and channel chosen in the recharge dialog unchanged to the driver info
 * activity's recharge method.
 */
package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.bypass.widget.OnRechargeListener;

class RechargeCallback implements OnRechargeListener {
	final DriverInfoCallback owner;

	RechargeCallback(DriverInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onRecharge(double amount, String channel) {
		owner.activity.recharge(amount, channel);
	}
}
