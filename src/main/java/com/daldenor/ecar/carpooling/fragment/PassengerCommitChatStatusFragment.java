package com.daldenor.ecar.carpooling.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseFragment;
import com.daldenor.ecar.common.widget.ConfirmDialog;
import com.daldenor.ecar.common.widget.LoadingDialog;

import app.carpool.model.ApiRequest;
import app.carpool.model.CarpoolDetail;

/**
 * The passenger's order once the departure has come: the passenger confirms the ride, and can
 * chat with the driver and the other riders.
 */
public class PassengerCommitChatStatusFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Set by MainFunctionFragment before the commit and not saved, so it is null after a restore.
	 */
	CarpoolDetail data;
	ApiRequest commitResponse;
	LoadingDialog loadDialog;

	private Button commitButton;

	@Override
	protected int setLayout() {
		return R.layout.fragment_passenger_commit_chat_status;
	}

	@Override
	protected void findView() {
		commitButton = findViewByID(R.id.commit_button);
	}

	@Override
	protected void initData(Bundle savedData) {
		// A fragment the system restores on its own has no trip; the main panel reloads one.
		if (data == null) {
			return;
		}
		new OrderCard(this, data).bind(getView());
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The "取消" button has no listener and only closes the dialog. Only "确认" leads to the
		// commit, which the message says pays the fare from the balance.
		new ConfirmDialog(getActivity(), "确认上车", "确认后车费将从余额中支付给司机", "取消", "确认", null,
				new PassengerCommitClickListener(this));
	}

	/**
	 * Each confirmation builds a new task and result listener.
	 */
	void startTask() {
		PassengerCommitTask task = new PassengerCommitTask(this);
		task.setTaskListener(new PassengerCommitResultListener(this));
		task.execute();
	}
}
