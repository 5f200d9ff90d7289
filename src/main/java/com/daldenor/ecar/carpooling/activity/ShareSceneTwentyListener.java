/*
 * Launches ShareActivity for share scene 20 with request code 60. The bundle carries the scene
 * number under "s", a string resource under "sss" and, under "su", a share URL built from the
 * stored origin, destination, next trigger time, last distance and seat count.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Bundle;
import android.view.View;

import com.daldenor.ecar.common.activity.ShareActivity;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ShareUrlBuilder;

class ShareSceneTwentyListener implements View.OnClickListener {
	final ShareOptionsClickListener owner;

	ShareSceneTwentyListener(ShareOptionsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putInt("s", 20);
		b.putString("sss", owner.owner.activity.getString(2131165220));
		b.putString("su", ShareUrlBuilder.buildFailShareUrlWithStats(ParameterStore.getOrigin(owner.owner.activity.getContext()),
                ParameterStore.getDestination(owner.owner.activity.getContext()), DateUtil.getNextTriggerTime(owner.owner.activity.getContext()),
                ParameterStore.getLastDistance(owner.owner.activity.getContext()), ParameterStore.getCarSeat(owner.owner.activity.getContext())));
		// The 21 and 22 scene listeners use the same request code 60, so a returned result cannot
		// tell the three scenes apart by code.
		owner.owner.activity.launchForResult(ShareActivity.class, b, 60);
	}
}
