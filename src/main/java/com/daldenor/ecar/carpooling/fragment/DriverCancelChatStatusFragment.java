/*
 * Shows a driver's running CarpoolRoute and routes its three buttons: manage opens a
 * ConfirmDialog, details opens CarpoolingDetailActivity and chat opens ChatGroupActivity. The
 * route is put straight into data by MainFunctionFragment before the fragment is committed, and
 * every handler reads it. The dialog listeners are built with this fragment; startDelTask and
 * startTempCancelTask launch the background requests, both reporting to a
 * DriverCancelResultListener.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.carpooling.activity.CarpoolingDetailActivity;
import com.daldenor.ecar.common.base.BaseFragment;
import com.daldenor.ecar.common.widget.ConfirmDialog;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.im.activity.ChatGroupActivity;
import com.daldenor.ecar.util.DateUtil;

import app.carpool.model.ApiRequest;
import app.carpool.model.CarpoolRoute;

/**
 * The driver's running route: its places, time and riders, the detail screen, the riders' group
 * chat, and managing the route (delete it, or pause this one trip).
 */
public class DriverCancelChatStatusFragment extends BaseFragment implements View.OnClickListener {

	CarpoolRoute data;
	ApiRequest delDetailResponse;
	ApiRequest tempCancelResponse;
	LoadingDialog loadingDialog;

	private TextView startText;
	private TextView endText;
	private TextView timeText;
	private TextView shareCountText;
	private TextView routeTypeText;
	private Button manageButton;
	private Button detailButton;
	private Button chatButton;

	@Override
	protected int setLayout() {
		return R.layout.fragment_driver_cancel_chat_status;
	}

	@Override
	protected void findView() {
		startText = findViewByID(R.id.start_text);
		endText = findViewByID(R.id.end_text);
		timeText = findViewByID(R.id.time_text);
		shareCountText = findViewByID(R.id.share_count_text);
		routeTypeText = findViewByID(R.id.route_type_text);
		manageButton = findViewByID(R.id.manage_action_button);
		detailButton = findViewByID(R.id.detail_button);
		chatButton = findViewByID(R.id.chat_button);
	}

	@Override
	protected void initData(Bundle savedData) {
		// A fragment the system restores on its own has no trip; the main panel reloads one.
		if (data == null) {
			return;
		}
		startText.setText(data.getS_des());
		endText.setText(data.getE_des());
		// A null start time leaves the time text as the layout has it.
		if (data.getStartTime() != null) {
			timeText.setText(DateUtil.formatMonthDayTime(data.getStartTime()) + " 出发");
		}
		// Two riders, for example, give "已有 2 人与您同行".
		shareCountText.setText("已有 " + data.getShare_count() + " 人与您同行");
		// The flag picks the label: one-off trip or regular route.
		routeTypeText.setText(data.isTempRoute() ? "单次出行" : "长期路线");
		// The group chat exists once riders have joined.
		chatButton.setVisibility(data.getGroupId() != null && data.getShare_count() > 0 ? View.VISIBLE : View.GONE);

		manageButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == manageButton) {
			// A one-off trip gets only a cancel-or-keep dialog; a regular route gets a choice
			// between deleting the route and pausing this trip. Each dialog passes its two
			// listeners in the same order as its two button texts.
			if (data.isTempRoute()) {
				// A one-off trip has only this trip to cancel.
				new ConfirmDialog(getActivity(), "取消行程", "确定取消本次出行吗？", "再想想", "确定取消",
						new DriverCancelChatEmptyClickListener(this), new DriverCancelTempCancelButtonListener(this));
			} else {
				new ConfirmDialog(getActivity(), "管理路线", "删除后不再匹配乘客；暂停只取消本次出行", "删除路线", "暂停本次",
						new DriverCancelDeleteClickListener(this), new DriverCancelTempCancelClickListener(this));
			}
		} else if (v == detailButton) {
			Intent intent = new Intent(getActivity(), CarpoolingDetailActivity.class);
			intent.putExtra("rid", data.getR_id());
			// A missing start time is sent as 0, so the extra is always a long.
			intent.putExtra("startTime", data.getStartTime() == null ? 0L : data.getStartTime().longValue());
			startActivity(intent);
		} else if (v == chatButton) {
			Intent intent = new Intent(getActivity(), ChatGroupActivity.class);
			// The chat screen gets the group id plus the same route id and start time as the
			// detail screen.
			intent.putExtra("groupId", data.getGroupId());
			intent.putExtra("rid", data.getR_id());
			intent.putExtra("startTime", data.getStartTime() == null ? 0L : data.getStartTime().longValue());
			startActivity(intent);
		}
	}

	/**
	 * Launches the delete request; its result goes to a DriverCancelResultListener, the same
	 * listener type used for pausing.
	 */
	void startDelTask() {
		DriverCancelDeleteTask task = new DriverCancelDeleteTask(this);
		task.setTaskListener(new DriverCancelResultListener(this));
		task.execute();
	}

	/**
	 * Launches the request that pauses this one trip only.
	 */
	void startTempCancelTask() {
		DriverCancelTempCancelTask task = new DriverCancelTempCancelTask(this);
		task.setTaskListener(new DriverCancelResultListener(this));
		task.execute();
	}
}
