/*
 * Handles the end of LoadMainInfoTask for the main screen. Start, cancel and progress are ignored,
 * and a null response is skipped without any message.
 */
package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.login.activity.UserInfoEditActivity;
import com.daldenor.ecar.util.ParameterStore;
import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class MainInfoCallback implements TaskListener {
	final MainActivity activity;

	MainInfoCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncRequest task) {
	}

	@Override
	public void onFinish(AsyncRequest task, TaskResult result) {
		if (task instanceof LoadMainInfoTask) {
			if (activity.mainInfoResponse != null) {
				// There are three outcomes. "ok" caches the response in ParameterStore and
				// refreshes the login data. "new_user" opens the profile edit screen and finishes
				// this one. Any other status shows the server message and replaces the response
				// with the cached copy from ParameterStore.
				if (activity.mainInfoResponse.getStatus().equals("ok")) {
					ParameterStore.setMainInfo(activity.getThis(), activity.mainInfoResponse);
					activity.refreshLoginData();
				} else if (activity.mainInfoResponse.getStatus().equals("new_user")) {
					activity.startActivity(activity.getThis(), UserInfoEditActivity.class, null, 0);
					activity.finish();
				} else {
					activity.showToast(activity.mainInfoResponse.getMsg());
					activity.mainInfoResponse = ParameterStore.getMainInfo(activity.getThis());
				}
			}
		}
	}

	@Override
	public void onCancel(AsyncRequest task) {
	}

	@Override
	public void onProgress(AsyncRequest task, Object progress) {
	}

}
