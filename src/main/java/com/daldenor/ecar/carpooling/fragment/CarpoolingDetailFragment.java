/*
 * Fills a trip detail layout from a CarpoolingDetailResponse handed over through setResponse, and
 * lists the riders with a PassengerListAdapter built from the same response. The response has to
 * be set before initData runs; without one the views keep what the layout shows.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.carpooling.adapter.PassengerListAdapter;
import com.daldenor.ecar.common.base.BaseFragment;
import com.daldenor.ecar.util.DateUtil;

import app.carpool.model.CarpoolingDetailResponse;

/**
 * A route trip with riders: the route, price and time, and the riders, who can be dialled and,
 * from the departure on, show whether they confirmed the ride.
 */
public class CarpoolingDetailFragment extends BaseFragment {

	private CarpoolingDetailResponse response;

	private TextView startText;
	private TextView endText;
	private TextView timeText;
	private TextView priceText;
	private TextView remarkText;
	private ListView passengerList;

	public CarpoolingDetailFragment() {
	}

	public void setResponse(CarpoolingDetailResponse response) {
		this.response = response;
	}

	@Override
	protected int setLayout() {
		return R.layout.fragment_carpooling_detail;
	}

	@Override
	protected void findView() {
		startText = findViewByID(R.id.start_text);
		endText = findViewByID(R.id.end_text);
		timeText = findViewByID(R.id.time_text);
		priceText = findViewByID(R.id.price_text);
		remarkText = findViewByID(R.id.remark_text);
		passengerList = findViewByID(R.id.lv_passenger);
	}

	@Override
	protected void initData(Bundle savedData) {
		// With no response nothing is bound: the texts stay as in the layout and the rider list
		// gets no adapter.
		if (response == null) {
			return;
		}
		startText.setText(response.getS_des());
		endText.setText(response.getD_des());
		// The start time is shown as month, day and time followed by the departure suffix.
		timeText.setText(DateUtil.formatMonthDayTime(response.getStartTime()) + " 出发");
		priceText.setText(response.getPrice() + "元/人");
		remarkText.setText(response.getRemark());
		// The adapter receives the start time along with the riders.
		passengerList.setAdapter(new PassengerListAdapter(getActivity(), response.getPassengers(), response.getStartTime()));
	}
}
