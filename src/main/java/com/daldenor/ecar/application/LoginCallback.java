/*
 * Logs the outcome of the chat login under the EMChat tag: success as one line, failure with the
 * library's error code and message. Progress reports are ignored, and the stored application is
 * never read here.
 */
package com.daldenor.ecar.application;

import com.easemob.EMCallBack;

import log.Logger;

/**
 * Result of the chat login that SysApplication.loginChat starts; it is logged.
 */
class LoginCallback implements EMCallBack {
    final SysApplication application;

    LoginCallback(SysApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess() {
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
