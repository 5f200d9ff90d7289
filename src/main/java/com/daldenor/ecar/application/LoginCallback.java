package com.daldenor.ecar.application;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import log.Logger;

/**
 * Chat login result: on success the groups and conversations of the user are loaded.
 */
class LoginCallback implements EMCallBack {
    final SysApplication application;

    LoginCallback(SysApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess() {
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
        Logger.log("EMChat", new Object[]{"login ok"});
    }

    @Override
    public void onError(int code, String message) {
        Logger.log("EMChat", new Object[]{"login failed", code, message});
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
