/*
 * Handles the two CommitPayActivity tasks. PrepayTask's chargeResponse updates the balance label.
 * SubmitPayTask shows a loading dialog while it runs. On success, it passes payResponse's JSON to
 * a payment activity inside the app's own wxapi package and waits for its result under
 * payRequestCode.
 */
package com.daldenor.ecar.carpooling.activity;

import android.content.ComponentName;
import android.content.Intent;

import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.util.DeviceUtil;

import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class PayResultListener implements TaskListener {
    final CommitPayActivity activity;

    PayResultListener(CommitPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AsyncRequest task) {
        // Only the payment submission gets a loading dialog; the balance lookup runs without one.
        if (task instanceof SubmitPayTask) {
            activity.loadingDialog = new LoadingDialog(activity.getContext(), "正在处理..");
        }
    }

    @Override
    public void onFinish(AsyncRequest task, TaskResult result) {
        if (task instanceof PrepayTask) {
            if (activity.chargeResponse.getStatus().equals("ok")) {
                // The balance is formatted by DeviceUtil.formatDouble and placed between a label
                // and a unit.
                activity.amountText.setText("余额: " + DeviceUtil.formatDouble(
                        activity.chargeResponse.getBalance()) + "元");
            } else {
                activity.showToast(activity.chargeResponse.getMsg());
            }
        }
        // A task is only ever one of the two types, so at most one branch runs.
        if (task instanceof SubmitPayTask) {
            activity.loadingDialog.dismiss();
            if (activity.payResponse.getStatus().equals("ok")) {
                Intent intent = new Intent();
                String packageName = activity.getPackageName();
                // The target class name is built from the runtime package name plus
                // ".wxapi.WXPayEntryActivity", so it resolves inside whatever package the app runs
                // as.
                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", activity.payResponse.getJsonString());
                // The outcome returns to CommitPayActivity under payRequestCode.
                activity.startActivityForResult(intent, activity.payRequestCode);
            } else {
                activity.showToast(activity.payResponse.getMsg());
            }
        }
    }

    @Override
    public void onProgress(AsyncRequest task, Object param) {

    }

    public void onCancel(AsyncRequest task) {

    }

}
