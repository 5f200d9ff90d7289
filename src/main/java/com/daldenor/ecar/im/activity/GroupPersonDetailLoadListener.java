/*
 * Listener for a route detail task. It shows a loading dialog while the request runs, then fills
 * the detail screen from activity.detail: on status ok it sets the text fields and builds the
 * member list, otherwise it toasts the server message. It does not check which request finished.
 */
package com.daldenor.ecar.im.activity;

import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.ParameterStore;

import app.chat.ui.PassengerAdapter;
import app.carpool.model.PassengerInfo;
import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class GroupPersonDetailLoadListener implements TaskListener {
	final GroupPersonDetailActivity activity;
	GroupPersonDetailLoadListener(GroupPersonDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onProgressUpdate(AsyncRequest req,Object result) {
		
	}
	@Override
	public void onPreExecute(AsyncRequest req) {
		// The dialog created here is dismissed first in onPostExecute.
		activity.loadingDialog = new LoadingDialog(activity.getThis(), "正在加载中..");
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void onPostExecute(AsyncRequest req,TaskResult result) {
		activity.loadingDialog.dismiss();
		// detail is written by the task's doRequest before this callback runs.
		if(activity.detail.getStatus().equals("ok")){
			activity.startDesText.setText(activity.detail.getS_des());
			activity.destDesText.setText(activity.detail.getD_des());
			activity.remarkText.setText(activity.detail.getRemark());
			activity.nameText.setText(activity.detail.getPrice() + "元");
			activity.dateText.setText(DateUtil.formatMonthDayTime(activity.detail.getStartTime()) + "出发");
			activity.cycleText.setText(""+activity.detail.getCycle());
			// For a passenger, the driver is wrapped as a PassengerInfo and inserted at index 0,
			// so the member list shows the driver first.
			if(ParameterStore.isPassenger(activity.getThis())){
				PassengerInfo passenger = new PassengerInfo();
				passenger.setHead_img(activity.detail.getDriverHeadURL());
				passenger.setMobile(activity.detail.getDriverPhone());
				passenger.setNickname(activity.detail.getDriverName());
				activity.detail.getPassengers().add(0, passenger);
			}
			activity.adapter = new PassengerAdapter(activity.getThis(), activity.detail.getPassengers());
			activity.memberList.setAdapter(activity.adapter);
		}else{
			activity.showToast(activity.detail.getMsg());
		}
	}

	@Override
	public void onCancelled(AsyncRequest req) {
		
	}

}
