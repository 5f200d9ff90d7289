/*
 * Handles the result of a conflict-screen resubmit. onStart puts up a loading dialog, and onFinish
 * closes it and then branches on the status string in the activity's routeResponse. For "ok" it
 * shows a share dialog whose listeners all reach the activity through this callback; "no_car"
 * sends the user to DriverInfoEditActivity; "conflict" reopens this screen; any other status shows
 * the server's message. onFinish relies on onStart having assigned loadingDialog.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Bundle;

import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.common.widget.ShareDialog;

import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

/**
 * Listener for ShareRouteTask on the conflict screen; it mirrors ReleaseCallback but reads
 * routeResponse.
 */
class ClashReleaseCallback
    implements TaskListener
{

    final DriverReleaseClashActivity activity;

    ClashReleaseCallback(DriverReleaseClashActivity driverReleaseClashActivity)
    {
        activity = driverReleaseClashActivity;
    }

    @Override
    public void onProgress(AsyncRequest request, Object value)
    {
    }

    @Override
    public void onStart(AsyncRequest request)
    {
        // A new dialog is made each start; unlike ReleaseCallback, it never reuses an existing
        // one.
        activity.loadingDialog = new LoadingDialog(activity.getThis(), "\u6B63\u5728\u5904\u7406..");
    }

    @Override
    public void onFinish(AsyncRequest request, TaskResult result)
    {
        // The dialog is closed before the status check, so it goes away on every outcome,
        // including the silent return for other requests or a null response.
        activity.loadingDialog.dismiss();
        if((request instanceof ShareRouteTask) && activity.routeResponse != null)
        {
            if(activity.routeResponse.getStatus().equals("ok"))
            {
                activity.showToast("\u53D1\u5E03\u8DEF\u7EBF\u6210\u529F");
                activity.shareDialog = new ShareDialog(activity.getThis(), activity.getResources().getColor(0x7f090019), 0x7f0200e0, "\u62FC\u8F66\u53D1\u5E03\u6210\u529F\n\u9759\u5019\u4E58\u5BA2\u52A0\u5165\u6D88\u606F\u63A8\u9001", "\u547C\u5524\u670B\u53CB", "\u8FD4\u56DE\u9996\u9875", new ClashShareDialogListener(this), new ClashDialogCloseClickListener(this));
                // Leaving the dialog through its dismiss callback also goes to home, the same
                // place as the close button.
                activity.shareDialog.setOnDismissListener(new ClashDismissListener(this));
                return;
            }
            if(activity.routeResponse.getStatus().equals("no_car"))
            {
                activity.showToast("\u60A8\u8FD8\u6CA1\u6709\u586B\u5199\u53F8\u673A\u4FE1\u606F\u5594~\n\u8BF7\u5148\u586B\u5199");
                activity.openActivity(activity.getThis(), DriverInfoEditActivity.class, null, 0);
                return;
            }
            // A second conflict opens this same screen again with the new response and the route
            // fields this screen was given.
            if(activity.routeResponse.getStatus().equals("conflict"))
            {
                Bundle bundle = new Bundle(activity.getIntent().getExtras());
                bundle.putSerializable("response", activity.routeResponse);
                activity.openActivity(DriverReleaseClashActivity.class, bundle, 0);
                return;
            } else
            {
                // Any status other than ok, no_car and conflict shows the server's message and
                // keeps the user on this screen.
                activity.showToast(activity.routeResponse.getMsg());
                return;
            }
        } else
        {
            return;
        }
    }

    @Override
    public void onCancel(AsyncRequest request)
    {
    }
}
