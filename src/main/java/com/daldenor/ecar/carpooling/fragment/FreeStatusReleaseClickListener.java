/*
 * Opens DriverReleaseActivity through MainActivity's startActivity helper, with no extras and
 * MainActivity.REQUEST_CODE. The cast requires the fragment to be hosted by MainActivity.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.view.View;

import app.common.dialog.ViewClickListener;
import com.daldenor.ecar.carpooling.activity.DriverReleaseActivity;
import com.daldenor.ecar.carpooling.activity.MainActivity;

class FreeStatusReleaseClickListener implements ViewClickListener {
	final FreeStatusFragment fragment;

	FreeStatusReleaseClickListener(FreeStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		((MainActivity) fragment.getActivity()).startActivity(fragment.getActivity(), DriverReleaseActivity.class, null, MainActivity.REQUEST_CODE);
	}
}
