/*
 * Turns the update agent's reply into a toast ("no update available" for status 1, "connection
 * timed out" for status 3, nothing for others), then unregisters itself.
 */
package com.daldenor.ecar.bypass.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateCheckListener implements UmengUpdateListener {
    final SettingActivity activity;

    UpdateCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse response) {
        switch(status) {
            case 1:
                activity.showToast("没有可用更新");
                break;
            case 3:
                activity.showToast("连接超时");
        }

        // After this, later update checks no longer reach this object.
        UmengUpdateAgent.setUpdateListener((UmengUpdateListener)null);
    }
}
