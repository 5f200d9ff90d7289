/*
 * Decides which trip panel the main screen shows. startTask runs a passenger-order or driver-route
 * task by role, both reporting to the one loadListener. The set…Mode methods switch between the
 * loading view, the fail view and the content area, which gets a status fragment chosen from the
 * loaded route or order. While the first-read flag is set, a full-screen tip is also laid over the
 * window. Results arriving while state is saved are handled by isSaved and
 * commitAllowingStateLoss.
 */
package com.daldenor.ecar.carpooling.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.daldenor.ecar.R;
import com.daldenor.ecar.carpooling.view.FirstDriverDetailTip;
import com.daldenor.ecar.carpooling.view.FirstPassengerDetailTip;
import com.daldenor.ecar.common.base.BaseFragment;
import com.daldenor.ecar.util.ParameterStore;

import java.util.List;

import app.carpool.model.CarpoolDetail;
import app.carpool.model.CarpoolRoute;
import app.carpool.model.CarpoolRouteListResponse;
import task.TaskListener;

/**
 * The main screen's trip panel: loads the driver's running route or the passenger's running order
 * and shows it in a status fragment, the free panel when there is none, or a retry panel when the
 * load fails.
 */
public class MainFunctionFragment extends BaseFragment {

	CarpoolRouteListResponse mainDriverRunningRouteResponse;
	CarpoolDetail mainPassengerRunningOrderResponse;
	/**
	 * Set once the fragment is destroyed and never cleared here.
	 */
	boolean isDestoryed;
	/**
	 * True from onSaveInstanceState until the next onResume.
	 */
	boolean isSaved;

	private View loadingView;
	private View failView;
	private View contentView;
	/**
	 * The last tip added to the window, kept so a later load does not stack a second one.
	 */
	private View detailTip;

	/**
	 * One listener instance serves both task types and every reload.
	 */
	private TaskListener loadListener = new MainFunctionLoadListener(this);

	public MainFunctionFragment() {
	}

	@Override
	protected int setLayout() {
		return R.layout.fragment_main_function;
	}

	@Override
	protected void findView() {
		loadingView = findViewByID(R.id.main_function_loading);
		failView = findViewByID(R.id.main_function_fail);
		contentView = findViewByID(R.id.main_function_content);
	}

	@Override
	protected void initData(Bundle savedData) {
		// The fail view's click listener is built with this fragment; the first load starts right
		// away.
		failView.setOnClickListener(new MainFunctionClickListener(this));
		startTask();
	}

	/**
	 * Loads the running route as driver or the running order as passenger.
	 */
	public void startTask() {
		if (ParameterStore.isPassenger(getActivity())) {
			MainFunctionPassengerOrderTask task = new MainFunctionPassengerOrderTask(this);
			task.setTaskListener(loadListener);
			task.execute();
		} else {
			MainFunctionDriverRouteTask task = new MainFunctionDriverRouteTask(this);
			task.setTaskListener(loadListener);
			task.execute();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A load that finished while the state was saved was dropped, so it is repeated.
		if (isSaved) {
			// Clearing the flag before reloading means one resume triggers only one load.
			isSaved = false;
			startTask();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		isSaved = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isDestoryed = true;
	}

	private void showOnly(View view) {
		// Without a view there is nothing to switch, so late results do nothing.
		if (getView() == null) {
			return;
		}
		// Exactly one of the three views is visible afterwards; any other argument hides all
		// three.
		loadingView.setVisibility(view == loadingView ? View.VISIBLE : View.GONE);
		failView.setVisibility(view == failView ? View.VISIBLE : View.GONE);
		contentView.setVisibility(view == contentView ? View.VISIBLE : View.GONE);
	}

	void setLoadingMode() {
		showOnly(loadingView);
	}

	void setLoadingFailedMode() {
		showOnly(failView);
	}

	void setFreeMode() {
		showStatus(new FreeStatusFragment());
	}

	/**
	 * The first running route is shown: a paused one can be reactivated, any other can be managed.
	 */
	void setDriverRunningRouteMode(CarpoolRouteListResponse response) {
		List<CarpoolRoute> routes = response.getRoutes();
		// A null or empty route list falls back to the free panel.
		if (routes == null || routes.size() == 0) {
			setFreeMode();
			return;
		}
		// Routes after the first one are ignored.
		CarpoolRoute route = routes.get(0);
		if (route.isTempCancel()) {
			DriverHadCancelStatusFragment fragment = new DriverHadCancelStatusFragment();
			// data is set on the field and not through arguments, so a fragment the system
			// recreates has none and its initData returns early.
			fragment.data = route;
			showStatus(fragment);
		} else {
			DriverCancelChatStatusFragment fragment = new DriverCancelChatStatusFragment();
			fragment.data = route;
			showStatus(fragment);
		}
		// The tip appears while the first-read flag is set and no earlier tip is still attached;
		// it is added to the decor view at full size so it covers the whole window.
		if (ParameterStore.isFirstReadDetailTip(getActivity()) && !tipShowing()) {
			ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
			FirstDriverDetailTip tip = new FirstDriverDetailTip(getActivity(), decorView);
			tip.setData(route);
			decorView.addView(tip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			detailTip = tip;
		}
	}

	/**
	 * Before the departure the passenger may cancel; from the departure on, the passenger confirms
	 * the ride.
	 */
	void setPassengerRunningOrderMode(CarpoolDetail detail) {
		// A start time equal to the current time already picks the confirm panel.
		if (ParameterStore.getCurrentTime(getActivity()) >= detail.getStartTime()) {
			PassengerCommitChatStatusFragment fragment = new PassengerCommitChatStatusFragment();
			fragment.data = detail;
			showStatus(fragment);
		} else {
			PassengerCancelChatStatusFragment fragment = new PassengerCancelChatStatusFragment();
			fragment.data = detail;
			showStatus(fragment);
		}
		// Same tip rule as for drivers, with the passenger version of the tip.
		if (ParameterStore.isFirstReadDetailTip(getActivity()) && !tipShowing()) {
			ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
			FirstPassengerDetailTip tip = new FirstPassengerDetailTip(getActivity(), decorView);
			tip.setData(detail);
			decorView.addView(tip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			detailTip = tip;
		}
	}

	private boolean tipShowing() {
		// A tip counts as showing while it is attached; once removed from its parent, a new one
		// may be added.
		return detailTip != null && detailTip.getParent() != null;
	}

	private void showStatus(BaseFragment fragment) {
		// Results that arrive after the fragment lost its view or activity are dropped.
		if (getView() == null || getActivity() == null) {
			return;
		}
		showOnly(contentView);
		// Replaces whatever status fragment is in the content area. Allowing state loss lets this
		// run after onSaveInstanceState without throwing, and the isSaved reload in onResume
		// rebuilds the panel if the commit was lost.
		getFragmentManager().beginTransaction()
				.replace(R.id.main_function_content, fragment)
				.commitAllowingStateLoss();
	}
}
