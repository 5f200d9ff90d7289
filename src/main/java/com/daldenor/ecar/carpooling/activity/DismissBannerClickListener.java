/*
 * Click handler that removes the clicked view from the given container and then stores false for
 * the first-read identity tip flag through ParameterStore.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;
import android.view.ViewGroup;

import com.daldenor.ecar.util.ParameterStore;

class DismissBannerClickListener implements View.OnClickListener {
	final MainActivity activity;
	final ViewGroup container;

	DismissBannerClickListener(MainActivity activity, ViewGroup container) {
		this.activity = activity;
		this.container = container;
	}

	@Override
	public void onClick(View v) {
		container.removeView(v);
		ParameterStore.setFirstReadIdentityTip(activity.getThis(), false);
	}
}
