/*
 * Handles the result of ReleaseTask for DriverReleaseActivity. onStart shows a loading dialog, and
 * onFinish closes it and then branches on the status string in releaseResponse. For ok it opens a
 * share dialog; no_car opens DriverInfoEditActivity; conflict opens DriverReleaseClashActivity
 * with the route in a Bundle; any other status shows the server's message. Other request types, or
 * a null response, end with nothing shown.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Bundle;

import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.common.widget.ShareDialog;

import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class ReleaseCallback implements TaskListener {
    final DriverReleaseActivity activity;

    ReleaseCallback(DriverReleaseActivity driverReleaseActivity)
    {
        activity = driverReleaseActivity;
    }

    @Override
    public void onProgress(AsyncRequest request, Object value)
    {
    }

    @Override
    public void onStart(AsyncRequest request)
    {
        // An existing loading dialog is reused, with its message reset and shown again, so
        // repeated submits share one dialog; only the first submit creates it.
        if(activity.loadingDialog != null)
        {
            activity.loadingDialog.setMessage("\u6B63\u5728\u5904\u7406..");
            activity.loadingDialog.show();
            return;
        } else
        {
            activity.loadingDialog = new LoadingDialog(activity, "\u5904\u7406\u4E2D..");
            return;
        }
    }

    @Override
    public void onFinish(AsyncRequest request, TaskResult result)
    {
        // The dialog is closed before any branch, so it goes away on every outcome.
        activity.loadingDialog.dismiss();
        if((request instanceof ReleaseTask) && activity.releaseResponse != null)
        {
            if(activity.releaseResponse.getStatus().equals("ok"))
            {
                activity.showToast("\u53D1\u5E03\u8DEF\u7EBF\u6210\u529F");
                activity.shareDialog = new ShareDialog(activity.getThis(), activity.getResources().getColor(0x7f090019), 0x7f0200e0, "\u62FC\u8F66\u53D1\u5E03\u6210\u529F\n\u9759\u5019\u4E58\u5BA2\u52A0\u5165\u6D88\u606F\u63A8\u9001", "\u547C\u5524\u670B\u53CB", "\u8FD4\u56DE\u9996\u9875", new ShareDialogListener(this), new DialogCloseClickListener(this));
                // Leaving through the dismiss callback calls returnToHome, the same destination as
                // the close button.
                activity.shareDialog.setOnDismissListener(new ShareDialogDismissListener(this));
                return;
            }
            if(activity.releaseResponse.getStatus().equals("no_car"))
            {
                activity.showToast("\u60A8\u8FD8\u6CA1\u6709\u586B\u5199\u53F8\u673A\u4FE1\u606F\u5594~\n\u8BF7\u5148\u586B\u5199");
                activity.openActivity(activity.getThis(), DriverInfoEditActivity.class, null, 0);
                return;
            }
            if(activity.releaseResponse.getStatus().equals("conflict"))
            {
                // The keys set here become the conflict screen's extras, which
                // ClashReleaseCallback copies forward on a second conflict, replacing only
                // response.
                Bundle bundle = new Bundle();
                bundle.putSerializable("response", activity.releaseResponse);
                bundle.putFloat("distance", activity.routeDistance);
                bundle.putDouble("origin_latitude", activity.startLatitude);
                bundle.putDouble("origin_longitude", activity.startLongitude);
                bundle.putDouble("destination_latitude", activity.endLatitude);
                bundle.putDouble("destination_longitude", activity.endLongitude);
                bundle.putString("origin", activity.startAddress);
                bundle.putString("destination", activity.endAddress);
                bundle.putString("remarkString", activity.remark);
                bundle.putString("hour", activity.departureHour);
                bundle.putString("minute", activity.departureMinute);
                bundle.putString("origin_city", activity.startCityCode);
                bundle.putString("destination_city", activity.endCityCode);
                activity.openActivity(DriverReleaseClashActivity.class, bundle, 0);
                return;
            } else
            {
                // Covers every status other than ok, no_car and conflict; the user stays on this
                // screen.
                activity.showToast(activity.releaseResponse.getMsg());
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
