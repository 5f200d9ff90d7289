/*
 * Shows the start, end and departure of a trip nobody has joined and offers two actions, each run
 * as a background task. Every tap builds a fresh task, delete or temporary cancel, constructed
 * with this fragment, and attaches a new CarpoolingDetailCancelListener, so both actions report
 * through the same listener type. Without a response the texts keep the layout's content, but the
 * buttons still work.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseFragment;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.util.DateUtil;

import app.carpool.model.ApiRequest;
import app.carpool.model.CarpoolingDetailResponse;

/**
 * A route trip nobody has joined yet: the route can be deleted, or this trip paused. The host
 * must be CarpoolingDetailActivity, whose route id and start time the tasks use.
 */
public class CarpoolingDetailNoneFragment extends BaseFragment implements View.OnClickListener {

	private CarpoolingDetailResponse response;
	ApiRequest delDetailResponse;
	ApiRequest tempCancelResponse;
	LoadingDialog loadingDialog;

	private TextView startText;
	private TextView endText;
	private TextView timeText;
	private Button deleteButton;
	private Button tempCancelButton;

	public CarpoolingDetailNoneFragment() {
	}

	public void setResponse(CarpoolingDetailResponse response) {
		this.response = response;
	}

	@Override
	protected int setLayout() {
		return R.layout.fragment_carpooling_detail_none;
	}

	@Override
	protected void findView() {
		startText = findViewByID(R.id.start_text);
		endText = findViewByID(R.id.end_text);
		timeText = findViewByID(R.id.time_text);
		deleteButton = findViewByID(R.id.delete_button);
		tempCancelButton = findViewByID(R.id.temp_cancel_button);
	}

	@Override
	protected void initData(Bundle savedData) {
		// Only the texts depend on the response; the click listeners below are attached whether or
		// not it was set.
		if (response != null) {
			startText.setText(response.getS_des());
			endText.setText(response.getD_des());
			timeText.setText(DateUtil.formatMonthDayTime(response.getStartTime()) + " 出发");
		}
		deleteButton.setOnClickListener(this);
		tempCancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by identity, and each click starts a new task instead of reusing
		// one.
		if (v == deleteButton) {
			CarpoolingDetailDeleteTask task = new CarpoolingDetailDeleteTask(this);
			task.setTaskListener(new CarpoolingDetailCancelListener(this));
			task.execute();
		} else if (v == tempCancelButton) {
			CarpoolingDetailTempCancelTask task = new CarpoolingDetailTempCancelTask(this);
			task.setTaskListener(new CarpoolingDetailCancelListener(this));
			task.execute();
		}
	}
}
