/*
 * Handles the two profile-edit requests: the upload-token fetch, whose result is saved or retried,
 * and the profile update, which on success returns to FirstActivity and closes this screen. The
 * update needs onTaskStart to have created progressDialog before onTaskFinished dismisses it.
 */
package com.daldenor.ecar.bypass.activity;

import android.content.Intent;

import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.common.widget.LoadingDialog;

class UserInfoEditListener implements task.TaskListener {
    final MyUserInfoEditActivity activity;
    /**
     * Counts failed token fetches over this listener's whole life.
     */
    private int tokenRetries;

    UserInfoEditListener(MyUserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskCancelled(task.AsyncRequest request) {
    }

    @Override
    public void onTaskFinished(task.AsyncRequest request, task.TaskResult result) {
        if(request instanceof UploadTokenTask) {
            // On "ok" the message text becomes the upload token, and "1002" only shows a toast.
            // Any other status requests the token again, up to three times.
            if(activity.tokenResult.getStatus().equals("ok")) {
                activity.uploadToken = activity.tokenResult.getMsg();
            } else if(activity.tokenResult.getStatus().equals("1002")) {
                activity.showToast("请检查网络");
            } else if (tokenRetries++ < 3) {
                activity.loadUploadToken();
            }
        } else if(request instanceof UserInfoUpdateTask) {
            activity.progressDialog.dismiss();
            if(activity.updateResult.getStatus().equals("ok")) {
                activity.showToast("修改成功");
                // NEW_TASK with CLEAR_TOP brings FirstActivity forward and clears activities above
                // an existing instance; the extra "m" is set to 11, and finish then closes this
                // screen.
                Intent intent = new Intent(activity.getContext(), FirstActivity.class);
                intent.putExtra("m", 11);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.showToast(activity.updateResult.getMsg());
            }
        }

    }

    @Override
    public void onTaskProgress(task.AsyncRequest request, Object progress) {
    }

    @Override
    public void onTaskStart(task.AsyncRequest request) {
        if(request instanceof UserInfoUpdateTask) {
            activity.progressDialog = new LoadingDialog(activity.getContext(), "正在修改..");
        }

    }
}
