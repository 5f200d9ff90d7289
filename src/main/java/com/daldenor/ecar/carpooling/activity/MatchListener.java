/*
 * Reacts to PassengerReleaseActivity's driver-matching task. It shows a loading dialog when the
 * task starts. When it finishes, it either opens the driver chooser with the response or, if no
 * driver matched, builds a share dialog. Cancelling or dismissing that dialog finishes the
 * activity with result 101, as the success path does.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Bundle;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.common.widget.ShareDialog;

import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class MatchListener implements TaskListener {
    final PassengerReleaseActivity activity;

    MatchListener(PassengerReleaseActivity activity) {
        this.activity = activity;
    }

    public void onProgress(AsyncRequest task, Object param) {

    }

    /**
     * The first run creates the dialog with a generic message. Later runs reuse it, change the
     * message and call show on it.
     */
    public void onStart(AsyncRequest task) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.setMessage("正在匹配路线..");
            activity.loadingDialog.show();
        } else {
            activity.loadingDialog = new LoadingDialog(activity, "处理中..");
        }
    }

    public void onFinish(AsyncRequest task, TaskResult result) {
        // Only results of MatchDriversTask are handled. Its background call fills driverListResponse,
        // which is read here.
        if (task instanceof MatchDriversTask) {
            // Relies on onStart having set loadingDialog.
            activity.loadingDialog.dismiss();
            // With a null response, the dialog is dismissed and nothing else happens.
            if (activity.driverListResponse != null) {
                if (activity.driverListResponse.getStatus().equals("ok")) {
                    if (activity.driverListResponse.getDrivers().size() > 0) {
                        activity.showToast("请挑选司机");
                        Bundle b = new Bundle();
                        // The whole response is passed as a Serializable under "drivers". The
                        // chooser opens with request code 0, and this activity finishes right
                        // after.
                        b.putSerializable("drivers", activity.driverListResponse);
                        activity.openActivity(activity.getContext(), PassengerChooseDriverActivity.class, b, 0);
                        activity.setResult(101);
                        activity.finish();
                    } else {

                        // Empty driver list: the two buttons get listeners holding this
                        // MatchListener, so they can reach the activity through owner.
                        activity.shareDialog = new ShareDialog(activity.getContext(), activity.getResources().getColor(R.color.white),
                                R.drawable.coupon_icon, "这次未能匹配到司机\n去问问有没有顺路的朋友吧",
                                "去问一问", "返回首页", new AskFriendClickListener(this), new CancelRideClickListener(this));
                        activity.shareDialog.setDismissListener(new FinishOnDismissListener(this));
                        activity.showToast("发布的路线尚未找到附近的司机~");

                    }
                } else {
                    activity.showToast(activity.driverListResponse.getMsg());
                }
            }
        }
    }

    public void onCancel(AsyncRequest task) {
    }

}
