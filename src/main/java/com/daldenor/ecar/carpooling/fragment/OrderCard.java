/*
 * Fills the passenger's order card from a CarpoolDetail and opens the order's group chat when the
 * card's chat button is tapped. A screen creates an OrderCard with its fragment and trip, then
 * calls bind on the card's root view. The same object then serves as the chat button's click
 * listener, reading the trip and fragment it kept.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.im.activity.ChatGroupActivity;
import com.daldenor.ecar.util.DateUtil;

import app.carpool.model.CarpoolDetail;

/**
 * The passenger's order card (layout view_order_card) shared by the two passenger status
 * fragments: car, driver, plate, places and time, and the order's group chat.
 */
class OrderCard implements View.OnClickListener {
	/**
	 * Supplies the Context for the chat Intent and starts the chat activity.
	 */
	final Fragment fragment;
	/**
	 * Read once when binding and again on each click, so changes made to it after bind show up
	 * only in the chat extras.
	 */
	final CarpoolDetail data;

	OrderCard(Fragment fragment, CarpoolDetail data) {
		this.fragment = fragment;
		this.data = data;
	}

	/**
	 * Each id looked up here must exist under root, since every result is used without a null
	 * check.
	 */
	void bind(View root) {
		((RoundDrawee) root.findViewById(R.id.avatar_img)).setUrlThumb(data.getCar_img_url());
		((TextView) root.findViewById(R.id.driver_text)).setText(data.getDriver_name());
		((TextView) root.findViewById(R.id.plate_text)).setText(data.getCar_plate_no());
		((TextView) root.findViewById(R.id.start_text)).setText(data.getS_des());
		((TextView) root.findViewById(R.id.end_text)).setText(data.getE_des());
		((TextView) root.findViewById(R.id.time_text)).setText(DateUtil.formatMonthDayTime(data.getStartTime()) + " 出发");
		View chatButton = root.findViewById(R.id.chat_button);
		// The group chat exists once the order has a group.
		chatButton.setVisibility(data.getGroupId() != null ? View.VISIBLE : View.GONE);
		// The listener is set even when the button is hidden; a GONE view gets no taps, so onClick
		// runs only when a group id exists.
		chatButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), ChatGroupActivity.class);
		intent.putExtra("groupId", data.getGroupId());
		// A trip without an order id sends 0 as oid; otherwise its int value is sent.
		intent.putExtra("oid", data.getO_id() == null ? 0 : data.getO_id().intValue());
		intent.putExtra("startTime", data.getStartTime());
		fragment.startActivity(intent);
	}
}
