/*
 * Pushes the trimmed full name from the profile screen to the chat service as the current user's
 * nickname, off the main thread.
 */
package com.daldenor.ecar.login.activity;

import com.easemob.chat.EMChatManager;

class NicknameUpdateThread extends Thread {
    final UserInfoEditCallback callback;

    NicknameUpdateThread(UserInfoEditCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EMChatManager.getInstance().updateCurrentUserNick(this.callback.activity.fullName.trim());
    }
}
