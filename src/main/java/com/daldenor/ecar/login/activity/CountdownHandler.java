/*
 * Updates the login activity's code button from messages posted by CountdownTask: what 5 shows the
 * remaining seconds and what 6 puts back the request-code label.
 */
package com.daldenor.ecar.login.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final LoginActivity activity;

    CountdownHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 5) {
            activity.getCodeButton.setText(activity.countdown + "s 后重获");
        } else if (message.what == 6) {
            activity.getCodeButton.setText("获取验证码");
        }
    }
}
