/*
 * Shows a paused route trip and lets the driver resume it after confirming. The route is assigned
 * to data by the main panel before the fragment is shown. The reactive button opens a
 * ConfirmDialog whose confirm listener is built with this fragment, and startReactiveTask runs the
 * request, reporting to a DriverHadCancelReactiveResultListener.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseFragment;
import com.daldenor.ecar.common.widget.ConfirmDialog;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.util.DateUtil;

import app.carpool.model.ApiRequest;
import app.carpool.model.CarpoolRoute;

/**
 * The driver paused this trip of the route; it can be reactivated.
 */
public class DriverHadCancelStatusFragment extends BaseFragment implements View.OnClickListener {

	CarpoolRoute data;
	ApiRequest reactiveResponse;
	LoadingDialog loadingDialog;

	private TextView startText;
	private TextView endText;
	private TextView timeText;
	private Button reactiveButton;

	@Override
	protected int setLayout() {
		return R.layout.fragment_driver_had_cancel_status;
	}

	@Override
	protected void findView() {
		startText = findViewByID(R.id.start_text);
		endText = findViewByID(R.id.end_text);
		timeText = findViewByID(R.id.time_text);
		reactiveButton = findViewByID(R.id.imgbtn_reactive);
	}

	@Override
	protected void initData(Bundle savedData) {
		// A fragment the system restores on its own has no trip; the main panel reloads one.
		if (data == null) {
			return;
		}
		startText.setText(data.getS_des());
		endText.setText(data.getE_des());
		// Without a start time the time text is left as the layout has it.
		if (data.getStartTime() != null) {
			timeText.setText(DateUtil.formatMonthDayTime(data.getStartTime()) + " 的行程已暂停");
		}
		reactiveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the reactive button has this listener, so the view is not checked; the dialog's
		// cancel button is given no listener.
		new ConfirmDialog(getActivity(), "恢复行程", "确定恢复本次出行吗？", "取消", "恢复", null,
				new DriverHadCancelReactiveClickListener(this));
	}

	void startReactiveTask() {
		DriverHadCancelReactiveTask task = new DriverHadCancelReactiveTask(this);
		task.setTaskListener(new DriverHadCancelReactiveResultListener(this));
		task.execute();
	}
}
