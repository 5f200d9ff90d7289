/*
 * Wraps the route reactivation request in a loading dialog stored on the fragment. When the task
 * finishes, it dismisses the dialog and checks reactiveResponse. An "ok" status calls
 * MainActivity.startSysAll, and any other status shows the server message as a toast.
 */
package com.daldenor.ecar.carpooling.fragment;

import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.common.widget.LoadingDialog;
import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class DriverHadCancelReactiveResultListener implements TaskListener {
	final DriverHadCancelStatusFragment fragment;

	DriverHadCancelReactiveResultListener(DriverHadCancelStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTaskProgress(AsyncRequest task, Object v) {
	}

	@Override
	public void onTaskStart(AsyncRequest task) {
		fragment.loadingDialog = new LoadingDialog(fragment.getActivity(), "正在处理..");
	}

	@Override
	public void onTaskFinish(AsyncRequest task, TaskResult taskResult) {
		fragment.loadingDialog.dismiss();
		// Only DriverHadCancelReactiveTask leads to navigation or a toast, and any other task just
		// closes the dialog.
		if (task instanceof DriverHadCancelReactiveTask) {
			if (fragment.reactiveResponse.getStatus().equals("ok"))
				((MainActivity) fragment.getActivity()).startSysAll();
			else
				fragment.showToast(fragment.reactiveResponse.getMsg());
		}
	}

	@Override
	public void onTaskCancel(AsyncRequest task) {
	}
}
