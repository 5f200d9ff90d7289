/*
 * Opens DriverSingleReleaseActivity through MainActivity's startActivity helper, with no extras
 * and MainActivity.REQUEST_CODE. The cast requires the fragment to be hosted by MainActivity.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.view.View;

import app.common.dialog.ViewClickListener;
import com.daldenor.ecar.carpooling.activity.DriverSingleReleaseActivity;
import com.daldenor.ecar.carpooling.activity.MainActivity;

class FreeStatusSingleReleaseClickListener implements ViewClickListener {
	final FreeStatusFragment fragment;

	FreeStatusSingleReleaseClickListener(FreeStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		((MainActivity) fragment.getActivity()).startActivity(fragment.getActivity(), DriverSingleReleaseActivity.class, null, MainActivity.REQUEST_CODE);
	}
}
