/*
 * A plain View.OnClickListener that calls MainFunctionFragment.startTask on every click.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.view.View;

class MainFunctionClickListener implements View.OnClickListener {
	final MainFunctionFragment fragment;

	MainFunctionClickListener(MainFunctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startTask();
	}
}
