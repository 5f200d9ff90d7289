package com.daldenor.ecar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.daldenor.ecar.R;
import com.daldenor.ecar.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import app.carpool.model.ApiRequest;
import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

/**
 * 微信回调界面. The WeChat client starts it with its answer. A login answer (MyWalletActivity's
 * "wechat_eee") binds the WeChat account to the user, then the local broadcast "wl" tells the
 * wallet; a share answer is passed to ShareActivity as the local broadcast "sr". The extra, named
 * like the action, is "sws" on success, "swc" when the user cancelled and "swf" otherwise.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, TaskListener {
	private IWXAPI wxApi;
	ApiRequest bindResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The app id comes from resources, and false turns the SDK's signature check off.
		wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_appId), false);
		// An intent the SDK can't handle carries no answer, so the screen closes at once.
		if (!wxApi.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the newest answer.
		setIntent(intent);
		if (!wxApi.handleIntent(intent, this)) {
			finish();
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			SendAuth.Resp auth = (SendAuth.Resp) resp;
			if (resp.errCode == BaseResp.ErrCode.ERR_OK && "wechat_eee".equals(auth.state)) {
				// 绑定微信: the server gets the user's openId from the code
				WeixinBindTask task = new WeixinBindTask(this, auth.code);
				task.setListener(this);
				task.execute();
				// The screen stays open until onTaskFinished reports the bind.
				return;
			}
			sendResult("wl", resultFlag(resp.errCode));
		} else {
			// Every response type other than a login answer is treated as a share answer.
			sendResult("sr", resultFlag(resp.errCode));
		}
		finish();
	}

	@Override
	public void onTaskFinished(AsyncRequest request, TaskResult result) {
		// A null bindResult means the request gave no reply, which also counts as failure.
		if (bindResult != null && bindResult.getStatus().equals("ok")) {
			sendResult("wl", "sws");
		} else {
			if (bindResult != null) {
				ToastUtil.showShort(bindResult.getMsg());
			}
			sendResult("wl", "swf");
		}
		finish();
	}

	private String resultFlag(int errCode) {
		if (errCode == BaseResp.ErrCode.ERR_OK) {
			return "sws";
		} else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			return "swc";
		}
		return "swf";
	}

	private void sendResult(String action, String flag) {
		Intent intent = new Intent(action);
		// The extra's key is the same as the action name.
		intent.putExtra(action, flag);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
}
