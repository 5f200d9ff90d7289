/*
 * Listener for UserInfoTask that fills MyUserInfoActivity's views once the fetch finishes. The
 * task stores the response in activity.userInfo and returns no result, so onTaskComplete reads
 * that field instead of its result argument. A loading dialog is created at start and dismissed on
 * completion; on an ok status the profile, balance, praise rate, ride count, avatar and
 * driver-upload state are shown, otherwise the response message is toasted.
 */
package com.daldenor.ecar.bypass.activity;

import android.view.View;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.util.DeviceUtil;

import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class UserInfoCallback implements TaskListener {

    final MyUserInfoActivity activity;

    UserInfoCallback(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(AsyncRequest task) {
        activity.loadingDialog = new LoadingDialog(activity.getThis(), "正在处理..");
    }

    @Override
    public void onTaskComplete(AsyncRequest task, TaskResult result) {
        // Only UserInfoTask completions are handled; any other task is ignored.
        if (task instanceof UserInfoTask) {
            activity.loadingDialog.dismiss();
            if (activity.userInfo.getStatus().equals("ok")) {
                activity.avatarDrawee.setUrlThumb(activity.userInfo.getImg_url());
                activity.balanceView.setText(activity.userInfo.getBalance() + "");
                activity.nicknameView.setText(activity.userInfo.getUser_name());

                // A rate of 0, or one that formatFloat turns into null, shows 0%; otherwise the
                // rate is scaled first, so 0.95 becomes 95 before formatting and a % sign is
                // appended.
                if (activity.userInfo.getPraise_rate() == 0) {
                    activity.praiseView.setText("0%");
                } else {
                    if (DeviceUtil.formatFloat(activity.userInfo.getPraise_rate()) == null) {
                        activity.praiseView.setText("0%");
                    } else {
                        activity.praiseView.setText(DeviceUtil.formatFloat(activity.userInfo.getPraise_rate()*100)
                                + "%");
                    }
                }
                activity.carpoolCountView.setText(activity.userInfo.getCarpool_count() + "次");
                if (activity.userInfo.getGender() == 0) {
                    activity.avatarView.setImageResource(R.drawable.default_woman_avatar);
                } else {

                    activity.avatarView.setImageResource(R.drawable.default_man_avatar);
                }

                activity.hobbyView.setText(activity.userInfo.getHobby());

                // The driver card gets a click handler only while no car data has been uploaded.
                if (!activity.userInfo.isIs_upload_car()) {
                    activity.uploadStatusView.setText("未上传资料");
                    activity.driverCard.setOnClickListener(activity);
                } else {
                    activity.uploadStatusView.setText("已上传资料");
                }
                // The right title button is shown and wired only after a successful load.
                activity.titleBar.rightButton.setVisibility(View.VISIBLE);
                activity.titleBar.rightButton.setOnClickListener(activity);
            } else {
                activity.showToast(activity.userInfo.getMsg());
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
