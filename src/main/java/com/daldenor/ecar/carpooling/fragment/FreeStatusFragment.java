/*
 * Shows the idle panel, with hint and button text chosen by the stored role. For a passenger the
 * button opens the release screen through MainActivity's helper; for a driver it opens a
 * ConfirmDialog between a one-off trip and a regular route, each listener being built with this
 * fragment.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.carpooling.activity.PassengerReleaseActivity;
import com.daldenor.ecar.common.base.BaseFragment;
import com.daldenor.ecar.common.widget.ConfirmDialog;
import com.daldenor.ecar.util.ParameterStore;

/**
 * No running trip: a passenger publishes a trip request, a driver picks a regular route or a
 * one-off trip. The screens open through MainActivity with request code 100, so it reloads on
 * return.
 */
public class FreeStatusFragment extends BaseFragment implements View.OnClickListener {

	private TextView hintText;
	private Button releaseButton;

	@Override
	protected int setLayout() {
		return R.layout.fragment_free_status;
	}

	@Override
	protected void findView() {
		hintText = findViewByID(R.id.free_hint);
		releaseButton = findViewByID(R.id.free_release);
	}

	@Override
	protected void initData(Bundle savedData) {
		// The role is read again in onClick, so the action follows the role stored at the moment
		// of the tap.
		if (ParameterStore.isPassenger(getActivity())) {
			hintText.setText("您当前没有行程，发布一个拼车需求吧");
			releaseButton.setText("我要拼车");
		} else {
			hintText.setText("您当前没有路线，发布路线等乘客加入吧");
			releaseButton.setText("发布路线");
		}
		releaseButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The cast requires the host to be MainActivity, and no extras are passed.
		if (ParameterStore.isPassenger(getActivity())) {
			((MainActivity) getActivity()).startActivity(getActivity(), PassengerReleaseActivity.class, null, MainActivity.REQUEST_CODE);
		} else {
			new ConfirmDialog(getActivity(), "发布路线", "长期路线按周重复出行，单次出行只发布这一次", "单次出行", "长期路线",
					new FreeStatusSingleReleaseClickListener(this), new FreeStatusReleaseClickListener(this));
		}
	}
}
