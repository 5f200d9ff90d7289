/*
 * A transient screen that performs one share to WeChat session, WeChat moments or Weibo and
 * returns the outcome to its caller as result code 40, 41 or 42. initData reads the app keys,
 * registers a local receiver for results and posts dispatchShare one second later. dispatchShare
 * reads the target, link and optional description from the launch intent and calls one share
 * method. The outcome arrives through the local broadcast, through onResponse from the Weibo
 * helper, or, for WeChat, through an 8-second timeout that ends the screen as cancelled.
 */
package com.daldenor.ecar.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.LogUtil;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareActivity extends BaseActivity implements IWeiboHandler.Response {
    private String appKey = "";
    private IWeiboShareAPI shareHelper;
    private String wxAppId = "";
    private String shareTitle = "悠悠拼车";
    private String shareDescription = "";
    private IWXAPI weChatApi;
    /**
     * Cleared by the first dispatchShare call, so the share starts only once even if the dispatch
     * runs again.
     */
    private boolean pendingShare = true;
    private LocalBroadcastManager broadcastManager;
    /**
     * Set in onDestroy and read by the WeChat timeout runnables, which skip finishCancel once it
     * is true.
     */
    boolean destroyed = false;
    /**
     * Maps the three known values of the sr extra to the three finish methods; any other value, or
     * a missing extra, leaves the screen open.
     */
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String flag = intent.getStringExtra("sr");
                if (flag != null) {
                    if (flag.equals("sws")) {
                        finishSuccess();
                    } else if (flag.equals("swc")) {
                        finishCancel();
                    } else if (flag.equals("swf")) {
                        finishFailed();
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        broadcastManager.unregisterReceiver(shareReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        appKey = getString(R.string.weibo_app_key);
        wxAppId = getString(R.string.weixin_app_id);

        // The helper is created here only when the activity is recreated. Otherwise shareToWeibo
        // creates it.
        if (saveInstanceState != null) {
            if (shareHelper == null) {
                shareHelper = WeiboShareSDK.createWeiboAPI(this, appKey);
                shareHelper.registerApp();
            }

            shareHelper.handleWeiboResponse(getIntent(), this);
        }

        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(shareReceiver, new IntentFilter("sr"));

        // ShareDispatchRunnable calls dispatchShare one second after setup, on this thread's
        // looper.
        new Handler().postDelayed(new ShareDispatchRunnable(this), 1000);
    }

    final void dispatchShare() {
        if (pendingShare) {
            // Extras: s picks the target and defaults to 0, which matches no case; su is the link;
            // sss, when present, replaces the default description read from resources.
            int shareTo = getIntent().getIntExtra("s", 0);
            String url = getIntent().getStringExtra("su");
            shareDescription = getString(R.string.weibo_default_description);
            String desc = getIntent().getStringExtra("sss");
            if (desc != null) {
                shareDescription = desc;
            }

            // Cleared before the link is checked, so a missing link also uses up the single
            // dispatch.
            pendingShare = false;

            if (url == null || url.equals("")) {
                finish();
            } else {
                // 20: WeChat session, 21: WeChat moments, 22: Weibo
                switch (shareTo) {
                    case 20: {
                        shareToSession(url);
                        break;
                    }
                    case 21: {
                        shareToMoments(url);
                        break;
                    }
                    case 22: {
                        shareToWeibo(url);
                        break;
                    }
                    default:
                        finish();
                }
            }
        }
    }

    /**
     * Builds the WeChat API on first use with the configured app id and registers it. It then
     * sends the link as a webpage message, with the app icon as thumbnail, to the moments
     * timeline.
     */
    public void shareToMoments(final String url) {
        if (weChatApi == null) {
            weChatApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
            weChatApi.registerApp(wxAppId);
        }

        if (weChatApi == null) {
            String appId = getString(R.string.weixin_app_id);
            weChatApi = WXAPIFactory.createWXAPI(this, appId, false);
            weChatApi.registerApp(appId);
        }

        if (!weChatApi.isWXAppInstalled()) {
            showToast("请先安装微信客户端");
            this.finish();
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareDescription;
        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon);
        msg.setThumbImage(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.transaction = "webpage";

        weChatApi.sendReq(req);

        // If nothing finishes the screen within 8 seconds, FriendTimeoutRunnable ends it as
        // cancelled unless onDestroy has already run.
        new Handler().postDelayed(new FriendTimeoutRunnable(this), 8000);
    }

    /**
     * Same steps as shareToMoments, but the request targets a single chat and the timeout uses
     * SessionTimeoutRunnable.
     */
    public void shareToSession(final String url) {
        if (weChatApi == null) {
            weChatApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
            weChatApi.registerApp(wxAppId);
        }

        if (!weChatApi.isWXAppInstalled()) {
            showToast("请先安装微信客户端");
            this.finish();
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareDescription;
        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon);
        msg.setThumbImage(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        req.transaction = "webpage";

        weChatApi.sendReq(req);

        new Handler().postDelayed(new SessionTimeoutRunnable(this), 8000);
    }

    /**
     * Builds and registers the Weibo helper if initData did not. It then shares the link as a
     * webpage object whose identify field is a fresh GUID, using the description both as
     * description and as default text.
     */
    public void shareToWeibo(final String url) {
        if (shareHelper == null) {
            shareHelper = WeiboShareSDK.createWeiboAPI(this, appKey);
            shareHelper.registerApp();
        }

        LogUtil.enableLog();

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareTitle;
        mediaObject.description = shareDescription;
        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon);
        mediaObject.setThumbImage(thumbBmp);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = shareDescription;

        // If the Weibo app does not support the share API, a toast is shown and the screen ends
        // without a result code. Otherwise the request type depends on the app's reported API
        // level.
        if (shareHelper.isWeiboAppSupportAPI()) {
            // At level 10351 or above the media goes in a multi-message request, and below it in a
            // single-message request. Both use the current time in milliseconds as the transaction
            // id.
            if (shareHelper.getWeiboAppSupportAPI() >= 10351) {
                WeiboMultiMessage message = new WeiboMultiMessage();
                message.mediaObject = mediaObject;

                SendMultiMessageToWeiboRequest req = new SendMultiMessageToWeiboRequest();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.multiMessage = message;

                shareHelper.sendRequest(ShareActivity.this, req);
            } else {
                WeiboMessage message = new WeiboMessage();
                message.mediaObject = mediaObject;

                SendMessageToWeiboRequest req = new SendMessageToWeiboRequest();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = message;

                shareHelper.sendRequest(ShareActivity.this, req);
            }
        } else {
            showToast("新浪微博启动失败");
            this.finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The helper is null unless initData or shareToWeibo built it, so intents arriving before
        // a Weibo share are ignored. With a helper, the reply is parsed and delivered to
        // onResponse.
        if (shareHelper != null) {
            shareHelper.handleWeiboResponse(intent, this);
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // 0: success, 1: cancelled, 2: failed
        switch (baseResponse.errCode) {
            case 0: {
                finishSuccess();
                break;
            }
            case 1: {
                finishCancel();
                break;
            }
            case 2: {
                finishFailed();
                break;
            }
            // Any code other than 0, 1 and 2 also counts as a failure.
            default: {
                finishFailed();
            }
        }
    }

    /**
     * The three finish methods set distinct result codes for the calling activity: 40 for success,
     * 41 for cancel and 42 for failure. Each can be reached from the receiver or onResponse, and
     * cancel also from a timeout.
     */
    final void finishSuccess() {
        setResult(40);
        finish();
    }

    final void finishCancel() {
        setResult(41);
        finish();
    }

    final void finishFailed() {
        setResult(42);
        finish();
    }
}
