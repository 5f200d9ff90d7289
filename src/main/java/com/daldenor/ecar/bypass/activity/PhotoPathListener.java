/*
 * Stores a photo path handed to an OnPhotoPathListener in the edit screen's pendingPath field.
 */
package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.bypass.widget.OnPhotoPathListener;

class PhotoPathListener implements OnPhotoPathListener{

	final MyUserInfoEditActivity activity;
	
	PhotoPathListener(MyUserInfoEditActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onPhotoPath(String path) {
		activity.pendingPath=path;
	}
}
