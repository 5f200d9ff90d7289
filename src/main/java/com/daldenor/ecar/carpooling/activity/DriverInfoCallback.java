/*
 * Shared listener for the driver info screen's four background requests: LoadDriverInfoTask,
 * JoinCarpoolingTask, CreateChargeTask and LoadBalanceTask. Each task writes its server reply into
 * an activity field (userInfo, orderData, paymentData or walletData), and onFinish tells the
 * requests apart with instanceof and reads the matching field. A driver-info load fills the
 * profile views. A join opens a share dialog on success, opens a recharge dialog when funds run
 * short, or shows the error. A created charge launches a payment activity. The recharge dialog
 * hands its amount and channel back to activity.recharge through RechargeCallback.
 */
package com.daldenor.ecar.carpooling.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import app.geo.GeoPoint;
import app.carpool.model.UserSummary;
import com.daldenor.ecar.bypass.widget.RechargeDialog;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.common.widget.ShareDialog;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.DeviceUtil;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ToastUtil;
import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class DriverInfoCallback implements TaskListener {
	final DriverUserInfoActivity activity;

	DriverInfoCallback(DriverUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AsyncRequest request) {
		// Only three request types get a loading dialog. LoadBalanceTask runs without one, which
		// is why its onFinish branch dismisses nothing.
		if (request instanceof LoadDriverInfoTask) {
			activity.loadingDialog = new LoadingDialog(activity.getContext(), "正在获取资料..");
		}
		if (request instanceof JoinCarpoolingTask) {
			activity.loadingDialog = new LoadingDialog(activity.getContext(), "正在提交..");
		}
		if (request instanceof CreateChargeTask) {
			activity.loadingDialog = new LoadingDialog(activity.getContext(), "正在提交..");
		}

	}

	@Override
	public void onFinish(AsyncRequest request, TaskResult result) {
		// 加载资料
		if (request instanceof LoadDriverInfoTask) {
			activity.loadingDialog.dismiss();
			// Views are filled from fields whose names differ from theirs: the end description
			// goes into startView, the price into plateView, the start description into seatView
			// and the success rate into phoneView.
			if (activity.userInfo.getStatus().equals("ok")) {

				activity.nameView.setText(activity.userInfo.getDriver_name());
				activity.carView.setText(activity.userInfo.getCarpool_count()
						+ "次");
				activity.startView.setText(activity.userInfo.getE_des());
				activity.remarkView.setText(activity.userInfo.getRemark());
				activity.plateView.setText(activity.userInfo.getPrice() + "元");
				activity.seatView.setText(activity.userInfo.getS_des());
				// The success rate is a fraction multiplied by 100 before formatting, so 0.85 goes
				// to formatDouble as 85.0 and is then shown with "%". A zero rate, or a null from
				// formatDouble, shows "0%".
				if (activity.userInfo.getSuccess_rate() == 0) {
					activity.phoneView.setText("0%");
				} else if (DeviceUtil.formatDouble(activity.userInfo
						.getSuccess_rate() * 100) == null) {
					activity.phoneView.setText("0%");
				} else {
					activity.phoneView.setText(DeviceUtil
							.formatDouble(activity.userInfo.getSuccess_rate() * 100)
							+ "%");
				}

				activity.endView.setText(DateUtil.formatMonthDayTime(activity.userInfo
						.getStartTime()) + " 出发");
				// When the reply carries a non-null, non-zero passenger start latitude, distances
				// are measured from the passenger's own start and end points. Otherwise, and only
				// when status is 2, they are measured from the origin and destination saved in
				// ParameterStore. In any other case both distance views keep their previous text
				// and visibility.
				if (activity.userInfo.getPassenger_s_lat() != null
						&& activity.userInfo.getPassenger_s_lat().doubleValue() != 0) {
					activity.priceView.setText("与您起点相距 "
							+ DeviceUtil.getDistance(activity.userInfo
							.getPassenger_s_lat().doubleValue(), activity.userInfo
							.getPassenger_s_lng().doubleValue(), activity.userInfo
							.getS_lat(), activity.userInfo.getS_lng())
							+ " 米");
					activity.priceView.setVisibility(View.VISIBLE);
					activity.timeView.setText("与您终点相距 "
							+ DeviceUtil.getDistance(activity.userInfo
							.getPassenger_e_lat().doubleValue(), activity.userInfo
							.getPassenger_e_lng().doubleValue(), activity.userInfo
							.getE_lat(), activity.userInfo.getE_lng())
							+ " 米");
					activity.timeView.setVisibility(View.VISIBLE);
				} else if (activity.status == 2) {
					GeoPoint pClickPoint = ParameterStore
							.getOriginLocation(activity.getContext());
					activity.priceView.setText("与您起点相距 "
							+ DeviceUtil.getDistance(pClickPoint.getLat(),
							pClickPoint.getLng(), activity.userInfo.getS_lat(),
							activity.userInfo.getS_lng()) + " 米");
					activity.priceView.setVisibility(View.VISIBLE);
					pClickPoint = ParameterStore.getDestinationLocation(activity
							.getContext());
					activity.timeView
							.setText("与您终点相距 "
									+ DeviceUtil.getDistance(pClickPoint
									.getLat(), pClickPoint.getLng(),
									activity.userInfo.getE_lat(), activity.userInfo
											.getE_lng()) + " 米");
					activity.timeView.setVisibility(View.VISIBLE);
				}
				// A gender of 0 selects one drawable id, and every other value selects the other.
				if (activity.userInfo.getGender() == 0) {
					activity.statusIcon.setImageResource(2130837737);
				} else {
					activity.statusIcon.setImageResource(2130837708);
				}

				activity.balanceView.setText(activity.userInfo.getCar_plate()
						+ "\n\n" + activity.userInfo.getCar_model());

				// The location rows and the action button get the activity as their click listener
				// here, on a successful load only.
				activity.endLocationLayout.setOnClickListener(activity);
				activity.startLocationLayout.setOnClickListener(activity);
				activity.actionButton.setOnClickListener(activity);

				activity.carPhoto.setUrlThumb(activity.userInfo.getCar_img());
				activity.headPhoto.setUrlThumb(activity.userInfo.getHead_url());
			} else {
				activity.toast(activity.userInfo.getMsg());
			}
		}

		// 提交拼车
		if (request instanceof JoinCarpoolingTask) {
			activity.loadingDialog.dismiss();
			// A null orderData just dismisses the loading dialog and shows nothing.
			if (activity.orderData != null) {
				if (activity.orderData.getStatus().equals("ok")) {
					activity.toast("拼车成功");
					// The share dialog's two buttons open the share options or return home.
					// Dismissing it any other way also returns home through
					// ReturnHomeDismissCallback.
					activity.shareDialog = new ShareDialog(
							activity.getContext(),
							activity.getResources().getColor(2131296281),
							2130837728,
							"恭喜您   拼车成功\n今天不用挤公交地铁啦",
							"炫耀一下",
							"返回首页",
                            new ShareOptionsClickListener(this),
							new ReturnHomeClickListener(this));
					activity.shareDialog.setDismissListener(new ReturnHomeDismissCallback(this));
				} else if (activity.orderData.getStatus().equals("no_money")) {
					UserSummary userInfo = ParameterStore
							.getMainInfo(activity.getContext());
					float balance = activity.walletData != null ? (float) activity.walletData
							.getBalance() : 0;
					String headImage = userInfo == null ? "" : userInfo
							.getImg_url();
					new RechargeDialog(activity.getContext(),
							balance, headImage, new RechargeCallback(this));
				} else {
					activity.toast(activity.orderData.getMsg());
				}
			}
		} else if (request instanceof CreateChargeTask) {
			activity.loadingDialog.dismiss();
			// On an "ok" charge, the charge JSON goes as an extra to an activity in the app's own
			// package, named packageName + ".wxapi.WXPayEntryActivity". That activity is started
			// with payRequestCode so its outcome returns to this activity as a result.
			if (activity.paymentData.getStatus().equals("ok")) {
				Intent intent = new Intent();
				String packageName = activity.getPackageName();
				ComponentName componentName = new ComponentName(packageName,
						packageName + ".wxapi.WXPayEntryActivity");
				intent.setComponent(componentName);
				intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", activity.paymentData
                        .getJsonString());
				activity.startActivityForResult(intent, activity.payRequestCode);
			} else {
				ToastUtil.showShort(activity.paymentData.getMsg());
			}
		} else if (request instanceof LoadBalanceTask) {
			// A balance load reports only failures. A successful reply stays in walletData for the
			// no_money path.
			if (!activity.walletData.getStatus().equals("ok")) {
				ToastUtil.showShort(activity.walletData.getMsg());
			}
		}
	}

	@Override
	public void onCancel(AsyncRequest task) {

	}

	@Override
	public void onProgress(AsyncRequest task, Object progress) {

	}

}
