/*
 * Wraps the passenger confirm request in a loading dialog kept in the fragment's loadDialog, then
 * routes on commitResponse. An "ok" status calls MainActivity.startSysAll, "no_money" opens
 * CommitPayActivity, and any other status shows the server message as a toast.
 */
package com.daldenor.ecar.carpooling.fragment;

import com.daldenor.ecar.carpooling.activity.CommitPayActivity;
import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.common.widget.LoadingDialog;
import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class PassengerCommitResultListener implements TaskListener {
	final PassengerCommitChatStatusFragment fragment;

	PassengerCommitResultListener(PassengerCommitChatStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTaskProgress(AsyncRequest task, Object v) {
	}

	@Override
	public void onTaskStart(AsyncRequest task) {
		fragment.loadDialog = new LoadingDialog(fragment.getActivity(), "正在提交..");

	}

	@Override
	public void onTaskFinish(AsyncRequest task, TaskResult taskResult) {
		fragment.loadDialog.dismiss();
		// The pay Bundle is taken from the finished task itself, because PassengerCommitTask fills
		// it only on "no_money". It is passed with request code 0.
		if (task instanceof PassengerCommitTask) {
			if (fragment.commitResponse.getStatus().equals("ok"))
				((MainActivity) fragment.getActivity()).startSysAll();
			else if (fragment.commitResponse.getStatus().equals("no_money"))
				fragment.startActivity(CommitPayActivity.class, ((PassengerCommitTask) task).pay, 0);
			else
				fragment.showToast(fragment.commitResponse.getMsg());
		}

	}

	@Override
	public void onTaskCancel(AsyncRequest task) {
	}
}
