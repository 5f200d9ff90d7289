/*
 * Shows the route plans for a driver's trip, received as a RoutePlanList extra together with the
 * trip's coordinates, places, time and remark, and lets the driver share the route. initData
 * copies these extras into fields and binds the list; without the response extra, the screen
 * closes at once. Sharing runs ShareRouteTask with ClashReleaseCallback. A result code of 40 or 42
 * reaching onActivityResult either returns to the home screen or shows a failure toast.
 */
package com.daldenor.ecar.carpooling.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.carpool.model.RoutePlanList;
import task.TaskListener;
import com.daldenor.ecar.R;
import com.daldenor.ecar.carpooling.adapter.RouteAdapter;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.common.widget.ShareDialog;

public class DriverReleaseClashActivity extends BaseActivity implements
		View.OnClickListener {
	private TitleBar titleBar;
	private TextView tipView, messageView;
	private Button shareButton;
	private ListView routeList;

	private RoutePlanList response;
	private RouteAdapter routeAdapter;

	/**
	 * Trip parameters copied from the intent; numbers default to 0 and strings to null when their
	 * extras are absent.
	 */
	float distance;
	double originLatitude, originLongitude, destinationLatitude,
			destinationLongitude;
	String origin, originCity, destination, destinationCity, remark, hour,
			minute;
	/**
	 * Package-private like the fields around it, so classes in the same package can read and set
	 * it.
	 */
	ShareDialog shareDialog;

	RoutePlanList routeResponse;
	LoadingDialog loadingDialog;

    /**
     * Receives the share task's result; it is constructed with this activity.
     */
    private TaskListener shareCallback = new ClashReleaseCallback(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_driver_release_clash;
	}

	@Override
	protected void findView() {
		titleBar = (TitleBar) findViewByID(R.id.title_bar);
		messageView = (TextView) findViewByID(R.id.message);
		tipView = (TextView) findViewByID(R.id.tip);
		routeList = (ListView) findViewByID(R.id.route_list);
		shareButton = (Button) findViewByID(R.id.share_button);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Without a response extra, the activity finishes before any listener is set or the list
		// is built.
		if (getIntent().getSerializableExtra("response") != null) {
			response = (RoutePlanList) getIntent().getSerializableExtra(
					"response");
			distance = getIntent().getFloatExtra("distance", 0);
			originLatitude = getIntent().getDoubleExtra("origin_latitude", 0);
			originLongitude = getIntent().getDoubleExtra("origin_longitude", 0);
			destinationLatitude = getIntent().getDoubleExtra(
					"destination_latitude", 0);
			destinationLongitude = getIntent().getDoubleExtra(
					"destination_longitude", 0);
			remark = getIntent().getStringExtra("remarkString");
			origin = getIntent().getStringExtra("origin");
			destination = getIntent().getStringExtra("destination");
			hour = getIntent().getStringExtra("hour");
			minute = getIntent().getStringExtra("minute");
			originCity = getIntent().getStringExtra("origin_city");
			destinationCity = getIntent().getStringExtra("destination_city");

			titleBar.back.setOnClickListener(this);
			shareButton.setOnClickListener(this);
			// The list shows the routes of the passed response, and the message text comes from
			// the same object.
			routeAdapter = new RouteAdapter(this, response.getRoutes());
			messageView.setText(response.getMsg());
			routeList.setAdapter(routeAdapter);
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == titleBar.back) {
			finish();
		} else if (v == shareButton) {
			shareRoute();
		}
	}

	/*
	 * 将选中的下标（从1开始）组成字符串
	 */
	String formatSelectedIndexes(boolean[] selected) {
		// Example: {false, true, false, true} yields "2,4". An empty array, or one with no true
		// entry, yields the empty string.
		String indexes = "";
		for (int i = 0; i < selected.length; i++) {
			if (selected[i]) {
				if (indexes.equals("")) {
					indexes += i + 1;
				} else {
					indexes += "," + (i + 1);
				}
			}
		}
		return indexes;
	}

	/*
	 * 回到首页
	 */
	final void backToHome() {
		// Extra m=11 is passed to FirstActivity as is. If FirstActivity is already in the task,
		// CLEAR_TOP closes the activities above it, and finish() also closes this screen.
		Intent intent = new Intent(getThis(), FirstActivity.class);
		intent.putExtra("m", 11);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	private void shareRoute() {
        ShareRouteTask task = new ShareRouteTask(this);
        task.setListener(shareCallback);
        task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on resultCode, not requestCode, so any returning activity that reports 40
		// closes shareDialog and goes home; shareDialog must already be assigned when that
		// happens.
		switch (resultCode) {
		case 40:
			shareDialog.close();
			backToHome();
			break;
		case 42:
			showToast("分享失败");
			break;
		default:
			break;
		}
		// super runs after the switch, so the base handling still runs after backToHome has called
		// finish().
		super.onActivityResult(requestCode, resultCode, data);
	}
}
