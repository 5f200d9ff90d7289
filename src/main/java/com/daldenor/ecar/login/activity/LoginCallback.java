/*
 * Task listener shared by the login screen's two background requests, which it tells apart by task
 * class. Each task writes its reply into an activity field, and this listener reads that field
 * after the task finishes. For the code request it either starts a 180-second countdown or shows
 * an error on the code button. For the login request it closes the loading dialog and, on success,
 * stores the session, signs into chat, stops the countdown and opens the next screen.
 */
package com.daldenor.ecar.login.activity;

import android.widget.Toast;

import com.daldenor.ecar.application.SysApplication;
import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.util.ParameterStore;

import java.util.Timer;

import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class LoginCallback implements TaskListener {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(AsyncRequest task) {
        if (task instanceof LoginTask) {
            // Only LoginTask gets a dialog here, which is why only the LoginTask branch of
            // onTaskFinish dismisses one.
            activity.loadingDialog = new LoadingDialog(activity.getThis(), "正在处理..");
        }
    }

    @Override
    public void onTaskFinish(AsyncRequest task, TaskResult result) {
        if (task instanceof CodeStatusTask) {
            // A null reply gets the same retry text on the button as status 1002.
            if (activity.apiRequest != null) {
                if (activity.apiRequest.getStatus().equals("ok")) {
                    // Example: countdown starts at 180 and the first tick comes after one second,
                    // so the button first reads 179s, then drops once a second until the tick at
                    // zero cancels the timer.
                    activity.countdown = 180;
                    activity.countdownTimer = new Timer();
                    activity.countdownTimer.schedule(new CountdownTask(activity), 1000L, 1000L);
                } else if (activity.apiRequest.getStatus().equals("please_wait")) {
                    activity.getCodeButton.setText(activity.apiRequest.getMsg());
                } else if (activity.apiRequest.getStatus().equals("1002")) {
                    activity.getCodeButton.setText("获取失败，请重试");
                } else {
                    activity.getCodeButton.setText(activity.apiRequest.getMsg());
                }
            } else {
                activity.getCodeButton.setText("获取失败，请重试");
            }
        }

        if (task instanceof LoginTask) {
            // Relies on onTaskStart having created loadingDialog for this same task.
            activity.loadingDialog.dismiss();
            if (activity.smsRequest != null) {
                if (activity.smsRequest.getStatus().equals("ok")) {
                    ParameterStore.setToken(activity.getThis(), activity.smsRequest.getToken());
                    ParameterStore.saveLoginInfo(activity.getThis(), activity.smsRequest);
                    ParameterStore.setPhone(activity.getThis(), activity.phoneNumber);
                    ParameterStore.setLoggedIn(activity.getThis(), true);
                    SysApplication.getInstance().loginChat(activity.phoneNumber);
                    // The timer exists only after a successful code request, so it may still be
                    // null here; cancelling it stops countdown messages once the activity
                    // finishes.
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                    }
                    activity.openActivity(activity.getThis(), MainActivity.class, null, 0);
                    activity.finish();
                } else if (activity.smsRequest.getStatus().equals("new_user")) {
                    ParameterStore.setToken(activity.getThis(), activity.smsRequest.getToken());
                    ParameterStore.saveLoginInfo(activity.getThis(), activity.smsRequest);
                    ParameterStore.setPhone(activity.getThis(), activity.phoneNumber);
                    ParameterStore.setLoggedIn(activity.getThis(), true);
                    SysApplication.getInstance().loginChat(activity.phoneNumber);
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                    }
                    activity.openActivity(activity.getThis(), UserInfoEditActivity.class, null, 0);
                    activity.finish();
                } else {
                    // Any other status keeps the user on the login screen and shows the server's
                    // message.
                    Toast.makeText(activity.getThis(), activity.smsRequest.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onTaskProgress(AsyncRequest task, Object progress) {
    }

    @Override
    public void onTaskCancel(AsyncRequest task) {
    }
}
