/*
 * Shows a loading dialog while the passenger cancel task runs and routes on its cancelResponse. An
 * "ok" status calls MainActivity.startSysAll, and any other status shows the server message as a
 * toast.
 */
package com.daldenor.ecar.carpooling.fragment;

import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.common.widget.LoadingDialog;
import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class PassengerCancelResultListener implements TaskListener {
	final PassengerCancelChatStatusFragment fragment;

	PassengerCancelResultListener(PassengerCancelChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTaskProgress(AsyncRequest task, Object v) {
	}

	@Override
	public void onTaskStart(AsyncRequest task) {
		fragment.loadingDialog = new LoadingDialog(fragment.getActivity(), "正在取消");

	}

	@Override
	public void onTaskFinish(AsyncRequest task, TaskResult taskResult) {
		// The dialog is dismissed only inside this branch, so other task types leave it open.
		if (task instanceof PassengerCancelTask) {
			fragment.loadingDialog.dismiss();
			if (fragment.cancelResponse.getStatus().equals("ok"))
				((MainActivity) fragment.getActivity()).startSysAll();
			else
				fragment.showToast(fragment.cancelResponse.getMsg());
		}

	}

	@Override
	public void onTaskCancel(AsyncRequest task) {
	}
}
