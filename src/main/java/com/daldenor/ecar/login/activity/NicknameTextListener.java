package com.daldenor.ecar.login.activity;

import com.daldenor.ecar.bypass.widget.OnErrorListener;

class NicknameTextListener implements OnErrorListener {
    final UserInfoEditActivity activity;

    NicknameTextListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String mes) {
        activity.photoPath = mes;
    }
}
