/*
 * Compression callback for the avatar: only success acts, handing the compressed file's path to
 * uploadAvatar, while start and failure are ignored.
 */
package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.util.CompressCallback;

class ImageUploadListener implements CompressCallback{

	final MyUserInfoEditActivity activity;
	
	ImageUploadListener(MyUserInfoEditActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String path) {
		activity.uploadAvatar(path);
	}

	@Override
	public void onFail() {
		
	}

}
