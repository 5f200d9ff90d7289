/*
 * Shows a driver's profile for one order or route, named by the oid and rid extras. Its action
 * button depends on the status extra: status 2 shows a confirm dialog with the seat total, and
 * status 1 opens the dialer with the driver's number. initData starts the profile and balance
 * loads, and every task reports to one DriverInfoCallback. Payment runs through recharge, which
 * starts CreateChargeTask, and through onActivityResult, where a successful pay result reloads the
 * balance and starts JoinCarpoolingTask. Tapping either photo opens PhotoActivity.
 */
package com.daldenor.ecar.carpooling.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.carpool.model.ApiRequest;
import app.carpool.model.BalanceResponse;
import app.carpool.model.ChargeResult;
import app.carpool.model.OrderResponse;
import task.TaskListener;
import com.daldenor.ecar.R;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.widget.ConfirmDialog;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.common.widget.ShareDialog;
import com.daldenor.ecar.im.activity.ChatAmapActivity;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ToastUtil;

public class DriverUserInfoActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    RoundDrawee headPhoto, carPhoto;
    TextView nameView, plateView, carView, remarkView, balanceView, seatView, phoneView, timeView, priceView, endView, startView;
    ImageView statusIcon;
    RelativeLayout startLocationLayout, endLocationLayout;
    Button actionButton;

    /**
     * orderId and routeId default to -1 when their extras are missing; status defaults to 1.
     */
    int orderId, routeId, status;
    LoadingDialog loadingDialog;
    ApiRequest orderData;
    ChargeResult paymentData;
    /**
     * Loaded driver profile; null until assigned, and the photo cases check it before use.
     */
    OrderResponse userInfo;
    BalanceResponse walletData;

    ShareDialog shareDialog;

    /**
     * Request code that onActivityResult compares against to recognize a payment result.
     */
    final int payRequestCode = 1;
    private TaskListener resultCallback = new DriverInfoCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_user_info;
    }

    @Override
    protected void findView() {
        titleBar = (TitleBar) findViewByID(R.id.title_bar);
        carPhoto = (RoundDrawee) findViewByID(R.id.car_photo);
        headPhoto = (RoundDrawee) findViewByID(R.id.head_photo);
        statusIcon = (ImageView) findViewByID(R.id.status_icon);
        nameView = (TextView) findViewByID(R.id.name);
        plateView = (TextView) findViewByID(R.id.car_plate);
        carView = (TextView) findViewByID(R.id.car);
        remarkView = (TextView) findViewByID(R.id.remark);
        balanceView = (TextView) findViewByID(R.id.balance);
        seatView = (TextView) findViewByID(R.id.seat);
        phoneView = (TextView) findViewByID(R.id.mobile);
        endView = (TextView) findViewByID(R.id.end_location);
        startView = (TextView) findViewByID(R.id.start_location);
        startLocationLayout = (RelativeLayout) findViewByID(R.id.start_location_layout);
        endLocationLayout = (RelativeLayout) findViewByID(R.id.end_location_layout);
        timeView = (TextView) findViewByID(R.id.time);
        priceView = (TextView) findViewByID(R.id.price);
        actionButton = (Button) findViewByID(R.id.action_button);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleBar.back.setOnClickListener(this);
        carPhoto.setOnClickListener(this);
        headPhoto.setOnClickListener(this);

        orderId = getIntent().getIntExtra("oid", -1);
        routeId = getIntent().getIntExtra("rid", -1);
        status = getIntent().getIntExtra("status", 1);
        // Only status 2 changes the button text; for other statuses the button keeps its layout
        // text.
        if (status == 2) {
            actionButton.setText("跟TA拼车");
        }
        // Both loads start here and report to the same callback.
        loadUserInfo();
        loadWallet();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.car_photo:
                if (userInfo != null) {
                    bundle = new Bundle();
                    bundle.putString("url", userInfo.getCar_img());
                    // The viewer receives both the full image URL from the profile and the URL the
                    // round view currently shows, under url and thumbUrl.
                    bundle.putString("thumbUrl", carPhoto.getCurrentUrl());
                    openActivity(getThis(), PhotoActivity.class, bundle, 0);
                }
                break;
            case R.id.head_photo:
                if (userInfo != null) {
                    bundle = new Bundle();
                    bundle.putString("url", userInfo.getHead_url());
                    bundle.putString("thumbUrl", headPhoto.getCurrentUrl());
                    openActivity(getThis(), PhotoActivity.class, bundle, 0);
                }
                break;
            case R.id.action_button:
                if (status == 2) {
                    // The message multiplies the profile price by the stored seat count; for
                    // example, price 30 with 2 seats gives a total of 60. UserInfoClickListener
                    // handles the dialog's buttons.
                    new ConfirmDialog(getThis(), "确认拼车", "共计 " + userInfo.getPrice() + " x " + ParameterStore.getCarSeat(this) + " = " + userInfo.getPrice() * ParameterStore.getCarSeat(this) + " 元", "取消", "确认", null, new UserInfoClickListener(this));
                } else if (status == 1) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call. A status other than 1 or 2 makes the button do nothing.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userInfo.getMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.start_location_layout:
                bundle = new Bundle();
                // The map screen receives the place description under A and its coordinates under
                // LA and LO; the end-location case uses the same keys.
                bundle.putString("A", userInfo.getS_des());
                bundle.putDouble("LA", userInfo.getS_lat());
                bundle.putDouble("LO", userInfo.getS_lng());
                openActivity(getThis(), ChatAmapActivity.class, bundle, 0);
                break;
            case R.id.end_location_layout:
                bundle = new Bundle();
                bundle.putString("A", userInfo.getE_des());
                bundle.putDouble("LA", userInfo.getE_lat());
                bundle.putDouble("LO", userInfo.getE_lng());
                openActivity(getThis(), ChatAmapActivity.class, bundle, 0);
                break;
        }
    }

    /**
     * Starts JoinCarpoolingTask with the shared callback; onActivityResult calls this after a
     * successful payment.
     */
    final void loadOrder() {
        JoinCarpoolingTask task = new JoinCarpoolingTask(this);
        task.setListener(resultCallback);
        task.execute();
    }

    private void loadUserInfo() {
        LoadDriverInfoTask task = new LoadDriverInfoTask(this);
        task.setListener(resultCallback);
        task.execute();
    }

    /*
    * 充值
    * */
    final void recharge(final double income, final String payType) {
        // Only an amount of exactly zero is rejected here; any other amount starts
        // CreateChargeTask with that amount and pay type.
        if (income == 0d) {
            ToastUtil.showShort("输入金额有误");
        } else {
            CreateChargeTask task = new CreateChargeTask(this, income, payType);
            task.setListener(resultCallback);
            task.execute();
        }
    }

    /*
    * 充值支付回调
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == payRequestCode && resultCode == Activity.RESULT_OK) {
            // A pay_result of success reloads the balance and then starts JoinCarpoolingTask,
            // cancel only shows a toast, and any other value counts as a failure.
            String result = data.getExtras().getString("pay_result");
            showLog(result + data.getExtras().getString("error_msg") + data.getExtras().getString("extra_msg"));
            if (result.equals("success")) {
                showToast("充值成功");
                loadWallet();
                loadOrder();
            } else if (result.equals("cancel")) {
                showToast("用户取消操作");
            } else {
                showToast("充值失败");
            }
        }
        // This switch runs whether or not the payment branch above ran, and checks resultCode
        // alone: 40 closes shareDialog and returns home, while 42 shows a share-failure toast.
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
    }

    private void loadWallet() {
        LoadBalanceTask task = new LoadBalanceTask(this);
        task.setListener(resultCallback);
        task.execute();
    }

    /*
     * 回到首页
     */
    final void backToHome() {
        // Opens FirstActivity with m=11, clearing any activities above an existing instance, then
        // finishes this screen.
        Intent intent = new Intent(getThis(), FirstActivity.class);
        intent.putExtra("m", 11);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
