package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.common.widget.LoadingDialog;

import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class DriverInfoListener implements TaskListener {
    final DriverInfoEditActivity activity;

    DriverInfoListener(DriverInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(AsyncRequest task, Object param) {

    }

    @Override
    public void onStart(AsyncRequest task) {
        // LoadUploadTokenTask gets no dialog; only the car-list and submit tasks show one.
        if (task instanceof LoadDriverCarTask) {
            activity.loadingDialog = new LoadingDialog(activity.getContext(), "正在获取车型..");
        } else {
            if (task instanceof DriverInfoSubmitTask) {
                activity.loadingDialog = new LoadingDialog(activity.getContext(), "正在提交信息..");
            }
        }
    }

    @Override
    public void onFinish(AsyncRequest task, TaskResult result) {
        // This task's response lands in uploadTokenResponse. On "ok", its msg field carries the upload
        // token.
        if (task instanceof LoadUploadTokenTask) {
            if (activity.uploadTokenResponse.getStatus().equals("ok")) {
                activity.uploadToken = activity.uploadTokenResponse.getMsg();
            } else {
                // Status "1002" shows a network toast. Any other failure shows the server's message.
                if (activity.uploadTokenResponse.getStatus().equals("1002")) {
                    activity.showToast("请检查网络");
                } else {
                    activity.showToast(activity.uploadTokenResponse.getMsg());
                }
            }
        } else {
            if (task instanceof LoadDriverCarTask) {
                // The car-list result is read from carModelResponse.
                activity.loadingDialog.dismiss();
                if (activity.carModelResponse.getStatus().equals("ok")) {
                    // carModels is replaced only when the model list is non-empty, and its
                    // first entry is shown as the default.
                    if (activity.carModelResponse.getModel().size() > 0) {
                        activity.carModels = activity.carModelResponse.getModel();
                        activity.carModelView.setText(
                                activity.carModels.get(0));
                    }
                } else {
                    activity.showToast(activity.carModelResponse.getMsg());
                }
            } else {
                if (task instanceof DriverInfoSubmitTask) {
                    activity.loadingDialog.dismiss();
                    // A successful submission closes the screen. A failure shows the server's
                    // message and stays.
                    if (activity.addCarResponse.getStatus().equals("ok")) {
                        activity.showToast("资料提交成功");
                        activity.finish();
                    } else {
                        activity.showToast(activity.addCarResponse.getMsg());
                    }
                }
            }
        }
    }


    @Override
    public void onCancel(AsyncRequest task) {

    }

}
