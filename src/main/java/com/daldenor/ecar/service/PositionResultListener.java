/*
 * Listener for position uploads that ignores start, progress and cancel. When a task finishes, it
 * logs the server message, but only if the reply has status ok.
 */
package com.daldenor.ecar.service;

import android.util.Log;

import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class PositionResultListener implements TaskListener {
    final SendPositionService service;

    PositionResultListener(SendPositionService service) {
        this.service = service;
    }

    @Override
    public void onTaskStart(AsyncRequest task) {
    }

    @Override
    public void onTaskFinish(AsyncRequest task, TaskResult result) {
        // response is the field UploadPositionTask fills before this callback runs.
        if(this.service.response.getStatus().equals("ok")) {
            Log.i("ok", "success 111  " + this.service.response.getMsg());
        }

    }

    @Override
    public void onTaskProgress(AsyncRequest task, Object progress) {
    }

    @Override
    public void onTaskCancel(AsyncRequest task) {
    }
}
