/*
 * Fetches the signed-in user's profile in the background with the stored token, writing it into
 * activity.userInfo and returning null, so UserInfoCallback reads the field.
 */
package com.daldenor.ecar.bypass.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;
import task.AsyncRequest;
import task.TaskResult;

class UserInfoTask extends AsyncRequest{

	final MyUserInfoActivity activity;
	
	UserInfoTask(MyUserInfoActivity activity){
		this.activity=activity;
	}
	
	@Override
	protected TaskResult runInBackground(Object... params) {
		ApiClient client=new ApiClient(activity.getThis());
		activity.userInfo=client.getMyUserInfo(ParameterStore.getToken(activity.getThis()));
		return null;
	}

}
