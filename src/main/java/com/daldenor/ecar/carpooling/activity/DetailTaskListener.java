/*
 * Listener for the order-detail load. On start it creates a loading dialog, and on finish it
 * dismisses that dialog and either adds a detail fragment to the frame_show container or shows the
 * server's message. The reply is read from the activity's orderDetailResponse field, which the
 * request has to fill before onFinish runs.
 */
package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.R;
import com.daldenor.ecar.carpooling.fragment.CarpoolingDetailFragment;
import com.daldenor.ecar.carpooling.fragment.CarpoolingDetailNoneFragment;
import com.daldenor.ecar.common.widget.LoadingDialog;
import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class DetailTaskListener implements TaskListener {
	final CarpoolingDetailActivity activity;

	DetailTaskListener(CarpoolingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncRequest request) {
		activity.loadingDialog = new LoadingDialog(activity.getThis(), "正在加载中..");
	}

	@Override
	public void onFinish(AsyncRequest request, TaskResult result) {
		activity.loadingDialog.dismiss();
		// An "ok" status picks the fragment by passenger count: one or more passengers gets
		// CarpoolingDetailFragment, and zero gets CarpoolingDetailNoneFragment. Both fragments get
		// the same response object.
		if (activity.orderDetailResponse.getStatus().equals("ok")) {
			if (activity.orderDetailResponse.getPassengers().size() > 0) {
				activity.carpoolingDetailFragment = new CarpoolingDetailFragment();
				activity.carpoolingDetailFragment.setResponse(activity.orderDetailResponse);
				// commitAllowingStateLoss lets the add go through even when the task finishes
				// after the activity state has been saved.
				activity.getSupportFragmentManager().beginTransaction().add(R.id.frame_show, activity.carpoolingDetailFragment).commitAllowingStateLoss();
			} else {
				activity.carpoolingDetailNoneFragment = new CarpoolingDetailNoneFragment();
				activity.carpoolingDetailNoneFragment.setResponse(activity.orderDetailResponse);
				activity.getSupportFragmentManager().beginTransaction().add(R.id.frame_show, activity.carpoolingDetailNoneFragment).commitAllowingStateLoss();

			}

		} else {
			activity.showToast(activity.orderDetailResponse.getMsg());
		}
	}

	@Override
	public void onCancel(AsyncRequest task) {

	}

	@Override
	public void onProgress(AsyncRequest task, Object progress) {

	}
}
