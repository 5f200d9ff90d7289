/*
 * Shows a loading dialog while a driver delete or temporary-cancel task runs. When the task
 * finishes, it dismisses the dialog and inspects the response that task wrote to the fragment. An
 * "ok" status calls MainActivity.startSysAll, and any other status shows the server message as a
 * toast.
 */
package com.daldenor.ecar.carpooling.fragment;

import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.common.widget.LoadingDialog;
import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class DriverCancelResultListener implements TaskListener {
	final DriverCancelChatStatusFragment fragment;

	DriverCancelResultListener(DriverCancelChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTaskProgress(AsyncRequest task, Object v) {
	}

	@Override
	public void onTaskStart(AsyncRequest task) {
		// The dialog is stored on the fragment so that onTaskFinish can dismiss it.
		fragment.loadingDialog = new LoadingDialog(fragment.getActivity(), "正在取消..");
	}

	@Override
	public void onTaskFinish(AsyncRequest task, TaskResult taskResult) {
		fragment.loadingDialog.dismiss();
		// The task type picks which response field to read, and any other task type only closes
		// the dialog.
		if (task instanceof DriverCancelDeleteTask) {
			if (fragment.delDetailResponse.getStatus().equals("ok"))
				((MainActivity) fragment.getActivity()).startSysAll();
			else
				fragment.showToast(fragment.delDetailResponse.getMsg());

		} else if (task instanceof DriverCancelTempCancelTask) {
			if (fragment.tempCancelResponse.getStatus().equals("ok"))
				((MainActivity) fragment.getActivity()).startSysAll();
			else
				fragment.showToast(fragment.tempCancelResponse.getMsg());
		}
	}

	@Override
	public void onTaskCancel(AsyncRequest task) {
	}
}
