/*
 * A base for screens that share to social apps. onCreate reads the app keys, builds and registers
 * the Weibo share helper, and listens on a local broadcast for share results, turning them into
 * the subclass's success, cancel or failure callback. Weibo replies that arrive as new intents, or
 * in the launch intent of a recreated activity, go to the helper, which calls onResponse; that
 * method is left to concrete subclasses. shareReady is toggled by shareHandler, which clears it
 * for a short window after message 10.
 */
package com.daldenor.ecar.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.util.DeviceUtil;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

abstract public class BaseShareActivity extends BaseActivity implements IWeiboHandler.Response {
    /**
     * Package-visible together with shareReady so BaseShareHandler can flip the flag and post its
     * own follow-up message.
     */
    Handler shareHandler = new BaseShareHandler(this);
    boolean shareReady;
    private String appKey = "";
    private IWeiboShareAPI shareHelper;
    private String wxAppId = "";
    private String shareTitle = "悠悠拼车";
    private String shareDescription = "";
    private boolean weChatInstalled;
    /**
     * Reacts only to the three known values of the sr extra; intents without it, or with any other
     * value, are ignored.
     */
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String flag = intent.getStringExtra("sr");
                if (flag != null) {
                    if (flag.equals("sws")) {
                        onShareSuccess();
                    } else if (flag.equals("swc")) {
                        onShareCancel();
                    } else if (flag.equals("swf")) {
                        onShareFailure();
                    }
                }
            }
        }
    };
    private LocalBroadcastManager broadcastManager;

    abstract protected void onShareSuccess();

    abstract protected void onShareCancel();

    abstract protected void onShareFailure();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weChatInstalled = DeviceUtil.isPackageInstalled("com.tencent.mm", getApplicationContext());
        appKey = getString(R.string.weibo_app_key);
        wxAppId = getString(R.string.weixin_app_id);
        shareReady = true;

        // The share helper is made on every launch, so onNewIntent can hand it the share app's
        // answer; it is fed the launch intent only when the activity is being recreated.
        if (shareHelper == null) {
            shareHelper = WeiboShareSDK.createWeiboAPI(this, appKey);
            shareHelper.registerApp();
        }
        if (savedInstanceState != null) {
            shareHelper.handleWeiboResponse(getIntent(), this);
        }

        // Registered here and unregistered in onDestroy, so results are delivered only while the
        // activity exists.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(shareReceiver, new IntentFilter("sr"));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(shareReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shareHelper != null) {
            shareHelper.handleWeiboResponse(intent, this);
        }
    }
}
