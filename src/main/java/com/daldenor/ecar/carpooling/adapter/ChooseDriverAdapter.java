/*
 * Pages the candidate drivers for a passenger and runs the join-route flow. Building the adapter
 * starts a balance query. Each page's confirm button leads through a confirm dialog to
 * AddRouteTask. All tasks share one ChooseDriverTaskListener and leave their replies in the
 * response fields here. The listener reads those fields on finish to show the share or recharge
 * dialog, and restart returns the user to the first screen.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.carpool.model.ApiRequest;
import app.carpool.model.BalanceResponse;
import app.carpool.model.DriverInfo;
import app.carpool.model.ChargeResult;
import com.daldenor.ecar.carpooling.activity.PassengerChooseDriverActivity;
import com.daldenor.ecar.carpooling.view.ItemChooseDriver;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.common.widget.ShareDialog;
import com.daldenor.ecar.util.ToastUtil;
import task.TaskListener;

import java.util.List;

public class ChooseDriverAdapter extends PagerAdapter {

    Context context;
    List<DriverInfo> drivers;
    PassengerChooseDriverActivity activity;

    LoadingDialog loadingDialog;

    ShareDialog shareDialog;

    /**
     * The background tasks write these fields and ChooseDriverTaskListener reads them. Each stays
     * null until its task replies.
     */
    ApiRequest addRouteResponse;
    BalanceResponse balanceResponse;
    ChargeResult chargeResponse;

    private final int PAY_OK = 10;
    final int REQUEST_CODE_PAYMENT = 1;

    public ChooseDriverAdapter(List<DriverInfo> drivers, Context context) {
        this.drivers = drivers;
        this.context = context;
        // The context must be a PassengerChooseDriverActivity, or this cast throws
        // ClassCastException.
        activity = (PassengerChooseDriverActivity) context;

        // The balance is fetched up front so that a later no_money reply can show it in the
        // recharge dialog.
        startGetBalanceTask();
    }

    public int getCount() {
        return drivers == null ? 0 : drivers.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Each page is a new view bound to its driver. isViewFromObject works because the returned
        // key is the view itself.
        ItemChooseDriver itemChooseDriver = new ItemChooseDriver(
                context, new ConfirmRideClickListener(this), drivers.get(position));

        container.addView(itemChooseDriver);
        return itemChooseDriver;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    /**
     * One listener serves all three task kinds and tells them apart with instanceof.
     */
    private TaskListener taskListener = new ChooseDriverTaskListener(this);

    public void startGetBalanceTask(){
        LoadBalanceTask task = new LoadBalanceTask(this);
        task.setTaskListener(taskListener);
        task.execute();
    }

    /**
     * 加入路线
     */
    public void startAddTask()
    {
        // Guards the index that AddRouteTask will read, so a selection of -1 or one past the end
        // starts nothing.
        if (activity.getSelectedIndex() >= 0 && activity.getSelectedIndex() < drivers.size()) {
            AddRouteTask task = new AddRouteTask(this);
            task.setTaskListener(taskListener);
            task.execute();
        }
    }

    /**
     * 充值请求
     */
    final void startGetChargeTask(double amount, String channel)
    {
        // An amount of exactly zero shows an error toast and sends no request.
        if (amount == 0) {
            ToastUtil.showShort("输入金额有误");
        } else {
            ChargeTask task = new ChargeTask(this, amount, channel);
            task.setTaskListener(taskListener);
            task.execute();
        }
    }

    /**
     * 重启应用
     */
    public void restart()
    {
        Intent intent = new Intent(context, FirstActivity.class);
        // NEW_TASK and CLEAR_TOP clear the activities above FirstActivity, and the current
        // activity is finished afterwards.
        intent.putExtra("m", 11);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

        activity.finish();
    }
}
