package com.daldenor.ecar.wxapi;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;

/**
 * Binds the WeChat account of the login code to the logged-in user; the reply goes to
 * WXEntryActivity.bindResult.
 */
class WeixinBindTask extends task.AsyncRequest {
	final WXEntryActivity activity;
	private String code;

	WeixinBindTask(WXEntryActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	protected task.TaskResult doInBackground(Object... params) {
		ApiClient client = new ApiClient(activity);
		// The stored login token identifies the user, and code comes from the WeChat login answer.
		activity.bindResult = client.bindWeixin(ParameterStore.getToken(activity), code);
		return null;
	}
}
