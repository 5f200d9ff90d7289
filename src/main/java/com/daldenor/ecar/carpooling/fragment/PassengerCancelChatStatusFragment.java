package com.daldenor.ecar.carpooling.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseFragment;
import com.daldenor.ecar.common.widget.LoadingDialog;

import app.carpool.model.ApiRequest;
import app.carpool.model.CarpoolDetail;
import app.dialog.RidePreferenceDialog;

/**
 * The passenger's order before the departure: it can be cancelled with a cause, and the passenger
 * can chat with the driver and the other riders.
 */
public class PassengerCancelChatStatusFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Set by MainFunctionFragment before the commit and not saved, so it is null after a restore.
	 */
	CarpoolDetail data;
	/**
	 * Package-private so the cause listener, the task and the result listener of this package can
	 * reach them.
	 */
	int cause;
	ApiRequest cancelResponse;
	LoadingDialog loadingDialog;

	private Button cancelButton;

	@Override
	protected int setLayout() {
		return R.layout.fragment_passenger_cancel_chat_status;
	}

	@Override
	protected void findView() {
		cancelButton = findViewByID(R.id.cancel_button);
	}

	@Override
	protected void initData(Bundle savedData) {
		// A fragment the system restores on its own has no trip; the main panel reloads one.
		if (data == null) {
			return;
		}
		new OrderCard(this, data).bind(getView());
		// The button is wired only when there is data, so an empty restored fragment does nothing.
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The dialog reports the chosen cause, which starts the cancel.
		new RidePreferenceDialog(getActivity(), new PassengerCancelCauseListener(this));
	}

	/**
	 * Each cancel builds a new task with its own result listener.
	 */
	void startTask() {
		PassengerCancelTask task = new PassengerCancelTask(this);
		task.setTaskListener(new PassengerCancelResultListener(this));
		task.execute();
	}
}
