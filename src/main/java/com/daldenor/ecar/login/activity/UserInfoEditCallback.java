/*
 * Listener for the profile screen's save and upload-token tasks. A successful save updates the
 * chat nickname on a separate thread and opens the main screen, while a failed save shows the
 * server's message. A token reply either stores the token, reports a network problem or requests
 * another token.
 */
package com.daldenor.ecar.login.activity;

import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.common.widget.LoadingDialog;

import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class UserInfoEditCallback implements TaskListener {
    final UserInfoEditActivity activity;
    /**
     * Counts token retries for the whole life of this listener and is never reset.
     */
    private int tokenRetries;

    UserInfoEditCallback(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(AsyncRequest task) {
        if(task instanceof SaveUserInfoTask) {
            activity.loadingDialog = new LoadingDialog(activity.getThis(), "正在提交..");
        }

    }

    @Override
    public void onTaskFinish(AsyncRequest task, TaskResult result) {
        if(task instanceof SaveUserInfoTask) {
            activity.loadingDialog.dismiss();
            if(activity.saveResult.getStatus().equals("ok")) {
                (new NicknameUpdateThread(this)).start();
                activity.openActivity(activity.getThis(), MainActivity.class, null, 0);
                activity.finish();
            } else {
                activity.showToast(activity.saveResult.getMsg());
            }
        } else if(task instanceof UploadTokenTask) {
            if(activity.tokenResult.getStatus().equals("ok")) {
                activity.uploadToken = activity.tokenResult.getMsg();
            } else if(activity.tokenResult.getStatus().equals("1002")) {
                activity.showToast("请检查网络");
            } else if (tokenRetries++ < 3) {
                activity.loadUploadToken();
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
