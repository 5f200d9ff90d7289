/*
 * Shows the detail of a carpool group. initData reads a route id, an order id and a start time
 * from the intent. It closes with a toast on invalid values and otherwise starts one of two load
 * tasks. Both tasks report to the same GroupPersonDetailLoadListener, and the package-visible
 * fields let those classes reach the views and data.
 */
package com.daldenor.ecar.im.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.widget.LoadingDialog;

import app.chat.ui.PassengerAdapter;
import app.carpool.model.CarpoolingDetailResponse;
import task.TaskListener;

public class GroupPersonDetailActivity extends BaseActivity {

	private TitleBar titleBar;
	ListView memberList;
	TextView dateText;
	TextView startDesText;
	TextView destDesText;
	TextView remarkText;
	TextView cycleText;
	TextView nameText;
	PassengerAdapter adapter;

	int routeId;
	int orderId;
	long startTime;

	CarpoolingDetailResponse detail;
	LoadingDialog loadingDialog;

	/**
	 * Shared by both load tasks, so results are handled the same way whichever path ran.
	 */
	private TaskListener callback = new GroupPersonDetailLoadListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat_group_detail;
	}

	@Override
	protected void findView() {

		titleBar = (TitleBar) findViewByID(R.id.generic_title_bar);
		memberList = (ListView) findViewByID(R.id.group_detail_member_list);
		dateText = (TextView) findViewByID(R.id.carpool_list_item_time_text);
		startDesText = (TextView) findViewByID(R.id.carpool_detail_label_3);
		destDesText = (TextView) findViewByID(R.id.carpool_list_item_end_text);
		nameText = (TextView) findViewByID(R.id.group_detail_name);
		remarkText = (TextView) findViewByID(R.id.carpool_detail_points_label);
		cycleText = (TextView) findViewByID(R.id.carpool_map_go_text);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		// Missing extras default to -1. For example, rid 5, oid -1 and startTime 123 pass the
		// check below and take the reload path.
		routeId = getIntent().getIntExtra("rid", -1);
		orderId = getIntent().getIntExtra("oid", -1);
		startTime = getIntent().getLongExtra("startTime", -1);

		// Fails when both ids are 0 or when the start time is 0. For example, rid 0 with oid 7
		// still loads.
		if ((routeId == 0 && orderId == 0) || startTime == 0) {
			showToast("服务器错误");
			finish();
		} else {
			loadDetail();
		}

		titleBar.backButton.setOnClickListener(new PersonDetailBackListener(this));
	}

	private void loadDetail() {

		// With no order id, the reload task is used instead of the regular load task.
		if (orderId == -1) {
			GroupPersonDetailReloadTask reloadTask = new GroupPersonDetailReloadTask(
					this);
			reloadTask.setTaskListener(callback);
			reloadTask.execute();
		} else {
			GroupPersonDetailLoadTask loadTask = new GroupPersonDetailLoadTask(
					this);
			loadTask.setTaskListener(callback);
			loadTask.execute();
		}

	}

}
