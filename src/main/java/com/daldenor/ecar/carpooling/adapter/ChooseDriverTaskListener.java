/*
 * Reacts to the adapter's tasks by their class. The join and charge tasks get a loading dialog on
 * start. On finish, the join reply leads to a share dialog, a recharge dialog or a toast, and a
 * good charge reply opens the payment screen. Replies are read from the adapter's fields, never
 * from the task result.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.content.ComponentName;
import android.content.Intent;

import app.carpool.model.UserSummary;
import com.daldenor.ecar.R;
import com.daldenor.ecar.bypass.widget.RechargeDialog;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.common.widget.ShareDialog;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ToastUtil;
import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class ChooseDriverTaskListener implements TaskListener {

    final ChooseDriverAdapter adapter;
    ChooseDriverTaskListener(ChooseDriverAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onTaskProgress(AsyncRequest task, Object message)
    {

    }

    @Override
    public void onTaskStart(AsyncRequest task)
    {
        // Only the join and charge tasks get a loading dialog; the balance task runs without one.
        if (task instanceof AddRouteTask) {
            adapter.loadingDialog = new LoadingDialog(adapter.context, "正在提交..");
        } else if (task instanceof ChargeTask) {
            adapter.loadingDialog = new LoadingDialog(adapter.context, "正在提交..");
        }
    }

    @Override
    public void onTaskCancelled(AsyncRequest task)
    {

    }

    @Override
    public void onTaskFinish(AsyncRequest task, TaskResult result)
    {
        if (task instanceof AddRouteTask) {
            // This dismiss relies on onTaskStart having set loadingDialog for the same task kind.
            adapter.loadingDialog.dismiss();
            if (adapter.addRouteResponse != null) {
                // The status picks the branch: ok shows the share dialog, no_money the recharge
                // dialog, and anything else the server message.
                if (adapter.addRouteResponse.getStatus().equals("ok")) {
                    ToastUtil.showShort("拼车成功");
                    //弹出分享窗口
                    adapter.shareDialog = new ShareDialog(
                            adapter.activity,
                            adapter.activity.getResources().getColor(R.color.line_purple),
                            R.mipmap.ic_icon_share,
                            "恭喜您   拼车成功\n今天不用挤公交地铁啦",
                            "炫耀一下",
                            "返回首页",
                            new ShareDialogClickListener(this),
                            new ShareDialogCloseListener(this)
                    );
                    // When this dismiss listener fires, the adapter restarts at the first screen,
                    // just as the close button does.
                    adapter.shareDialog.setDismissListener(new RestartOnDismissListener(this));
                } else if (adapter.addRouteResponse.getStatus().equals("no_money")) {
                    //余额不足
                    UserSummary us = ParameterStore.getMainInfo(adapter.context);
                    // Without a loaded balance the dialog shows 0, and the double balance is
                    // narrowed to float.
                    float balance = adapter.balanceResponse != null ? (float) adapter.balanceResponse.getBalance() : 0;

                    // With no stored summary, the image URL is empty rather than null.
                    String imgUrl = us == null ? "" : us.getImg_url();
                    new RechargeDialog(adapter.activity, balance, imgUrl, new ChargeRequestListener(this));
                } else {
                    ToastUtil.showShort(adapter.addRouteResponse.getMsg());
                }
            }
        } else if (task instanceof ChargeTask) {
            adapter.loadingDialog.dismiss();
            // A null reply, like the join reply, shows nothing beyond closing the dialog.
            if (adapter.chargeResponse != null && adapter.chargeResponse.getStatus().equals("ok")) {

                Intent intent = new Intent();
                String packageName = adapter.context.getPackageName();
                // The payment activity is named relative to the app package: for package p it is
                // p.wxapi.WXPayEntryActivity. The charge JSON is passed under the extra key given
                // here.
                intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", adapter.chargeResponse.getJsonString());
                // The result comes back to the choose-driver activity with the adapter's request
                // code 1.
                adapter.activity.startActivityForResult(intent, adapter.REQUEST_CODE_PAYMENT);

            } else if (adapter.chargeResponse != null) {
                ToastUtil.showShort(adapter.chargeResponse.getMsg());
            }

        }

        // A failed balance reply only shows a toast, and a missing one nothing. On success the value
        // already sits on the adapter.
        if (task instanceof LoadBalanceTask) {
            if (adapter.balanceResponse != null && !adapter.balanceResponse.getStatus().equals("ok")) {
                ToastUtil.showShort(adapter.balanceResponse.getMsg());
            }
        }
    }

}
