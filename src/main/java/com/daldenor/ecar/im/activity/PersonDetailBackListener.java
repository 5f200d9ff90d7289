/*
 * Closes the group detail activity when its title bar back button is clicked.
 */
package com.daldenor.ecar.im.activity;

import android.view.View;

class PersonDetailBackListener implements View.OnClickListener {
	
	final GroupPersonDetailActivity activity;
	
	PersonDetailBackListener(GroupPersonDetailActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
