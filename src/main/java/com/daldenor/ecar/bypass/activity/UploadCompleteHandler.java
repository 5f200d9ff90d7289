/*
 * Handles the end of an avatar upload: on success the returned key becomes the activity's
 * avatarUrl and the local file is shown in the avatar view.
 */
package com.daldenor.ecar.bypass.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class UploadCompleteHandler implements UpCompletionHandler{

	final MyUserInfoEditActivity activity;
	final String filePath;
	
	UploadCompleteHandler(MyUserInfoEditActivity activity,String filePath){
		this.activity=activity;
		this.filePath=filePath;
	}
	
	@Override
	public void complete(String key, ResponseInfo info, JSONObject response) {
		if (info.isOK()) {
			activity.avatarUrl = key;
			activity.avatarView.setUrlFile(filePath);
		}
		// The progress dialog closes whether or not the upload succeeded.
		activity.progressDialog.dismiss();
	}
}
