/*
 * Handles the two cancel requests on the carpooling detail screen, deleting the route or
 * cancelling it temporarily. When either task starts, it opens a loading dialog on the fragment.
 * When the task finishes, it dismisses that dialog and reads the response the task stored on the
 * fragment. An "ok" status returns to FirstActivity, and any other status shows the server message
 * as a toast.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.content.Intent;

import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.common.widget.LoadingDialog;
import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class CarpoolingDetailCancelListener implements TaskListener {
	final CarpoolingDetailNoneFragment fragment;

	CarpoolingDetailCancelListener(CarpoolingDetailNoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTaskProgress(AsyncRequest task, Object v) {
	}

	@Override
	public void onTaskStart(AsyncRequest task) {
		// The dialog is kept on the fragment so that onTaskFinish can dismiss it later, so
		// onTaskStart must run first.
		fragment.loadingDialog = new LoadingDialog(fragment.getActivity(), "正在取消..");
	}

	@Override
	public void onTaskFinish(AsyncRequest task, TaskResult taskResult) {
		fragment.loadingDialog.dismiss();
		// Each task writes only its own response field, so the task type decides which field is
		// read.
		if (task instanceof CarpoolingDetailDeleteTask) {
			if (fragment.delDetailResponse.getStatus().equals("ok")) {
				Intent intent = new Intent(fragment.getActivity(), FirstActivity.class);
				// Extra "m" = 11 goes to FirstActivity, and CLEAR_TOP removes any activities
				// stacked above an existing FirstActivity.
				intent.putExtra("m", 11);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				fragment.startActivity(intent);
			} else
				fragment.showToast(fragment.delDetailResponse.getMsg());

		} else if (task instanceof CarpoolingDetailTempCancelTask) {
			if (fragment.tempCancelResponse.getStatus().equals("ok")) {
				Intent intent = new Intent(fragment.getActivity(), FirstActivity.class);
				intent.putExtra("m", 11);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				fragment.startActivity(intent);
			} else
				fragment.showToast(fragment.tempCancelResponse.getMsg());
		}
	}

	@Override
	public void onTaskCancel(AsyncRequest task) {
	}
}
