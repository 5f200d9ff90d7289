/*
 * Turns a picked gender label into the edit activity's numeric gender and shows the chosen label
 * in its gender view.
 */
package com.daldenor.ecar.bypass.activity;

import app.dialog.OnItemPickedListener;

class GenderPickListener implements OnItemPickedListener{

	final MyUserInfoEditActivity activity;
	
	GenderPickListener(MyUserInfoEditActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemPicked(String value) {
		// Only an exact match with 男 gives 1; any other label gives 0, and a null value would
		// throw here.
		if (value.equals("男")) {
			activity.gender = 1;
		} else {
			activity.gender = 0;
		}
		activity.genderView.setText(value);
	}
}
