// Stand-in for the WeChat client app, used through the old WeChat SDK names (IWXAPI). It is
// "installed", accepts each complete request from a registered app id, keeps it readable for the run
// (last()) and answers it as a user who cancelled: it starts the app's own callback activity
// <package>.wxapi.WXEntryActivity by class name, with the answer in the extras, where
// IWXAPI.handleIntent hands it to the handler's onResp. A test's own call answerNext(...) sets the
// code of the next answer (e.g. BaseResp.ErrCode.ERR_OK).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class WXClient {
	static final String EXTRA_APP_ID = "wx_resp_appid";
	static final String EXTRA_TYPE = "wx_resp_type";
	private static final int KEPT = 100;

	/** One request as the client received it. */
	public static final class Sent {
		public final String appId;
		/** ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX or COMMAND_SENDAUTH. */
		public final int type;
		public final String transaction;
		public final String title;
		public final String description;
		public final String url;
		/** SendMessageToWX.Req.WXSceneSession or WXSceneTimeline; -1 for a login. */
		public final int scene;
		public final String scope;
		public final String state;
		public final int thumbBytes;
		/** The code the client answered with. */
		public final int answer;

		Sent(String appId, BaseReq req, int answer) {
			this.appId = appId;
			this.type = req.getType();
			this.transaction = req.transaction;
			this.answer = answer;
			String title = null, description = null, url = null, scope = null, state = null;
			int scene = -1, thumbBytes = 0;
			if (req instanceof SendMessageToWX.Req) {
				SendMessageToWX.Req share = (SendMessageToWX.Req) req;
				WXMediaMessage message = share.message;
				scene = share.scene;
				title = message.title;
				description = message.description;
				thumbBytes = message.thumbData == null ? 0 : message.thumbData.length;
				if (message.mediaObject instanceof WXWebpageObject) {
					url = ((WXWebpageObject) message.mediaObject).webpageUrl;
				}
			} else if (req instanceof SendAuth.Req) {
				scope = ((SendAuth.Req) req).scope;
				state = ((SendAuth.Req) req).state;
			}
			this.title = title;
			this.description = description;
			this.url = url;
			this.scene = scene;
			this.scope = scope;
			this.state = state;
			this.thumbBytes = thumbBytes;
		}

		@Override
		public String toString() {
			return "WeChat[type=" + type + ", scene=" + scene + ", title=" + title + ", description="
					+ description + ", url=" + url + ", scope=" + scope + ", state=" + state
					+ ", answer=" + answer + "]";
		}
	}

	private static final List<Sent> sent = new ArrayList<Sent>();
	private static final Set<String> registered = new HashSet<String>();
	private static Integer nextAnswer;

	private WXClient() {
	}

	/** The last request received, or null. */
	public static synchronized Sent last() {
		return sent.isEmpty() ? null : sent.get(sent.size() - 1);
	}

	/** The next request is answered with this code instead of ERR_USER_CANCEL; once. */
	public static synchronized void answerNext(int errCode) {
		nextAnswer = errCode;
	}

	/** Forgets requests, registrations and a pending answer. */
	public static synchronized void reset() {
		sent.clear();
		registered.clear();
		nextAnswer = null;
	}

	/**
	 * Always installed here, unlike the SDK, which checks the device.
	 */
	static boolean isInstalled() {
		return true;
	}

	static synchronized void register(String appId) {
		registered.add(appId);
	}

	static boolean accept(Context context, String appId, BaseReq req) {
		BaseResp resp;
		synchronized (WXClient.class) {
			if (appId == null || !registered.contains(appId)) {
				return false;
			}
			int answer = nextAnswer != null ? nextAnswer : BaseResp.ErrCode.ERR_USER_CANCEL;
			nextAnswer = null;
			sent.add(new Sent(appId, req, answer));
			if (sent.size() > KEPT) {
				sent.remove(0);
			}
			if (req instanceof SendAuth.Req) {
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.state = ((SendAuth.Req) req).state;
				if (answer == BaseResp.ErrCode.ERR_OK) {
					auth.code = UUID.randomUUID().toString().replace("-", "");
				}
				resp = auth;
			} else {
				resp = new SendMessageToWX.Resp();
			}
			resp.errCode = answer;
			resp.transaction = req.transaction;
		}
		answer(context, appId, resp);
		return true;
	}

	/** Starts the app's callback activity with the answer, after the caller's turn on the main thread. */
	private static void answer(final Context context, String appId, BaseResp resp) {
		final String packageName = context.getPackageName();
		final Intent intent = new Intent();
		intent.setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
		Bundle extras = new Bundle();
		resp.toBundle(extras);
		extras.putString(EXTRA_APP_ID, appId);
		intent.putExtras(extras);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Log.w("WXClient", "no " + packageName + ".wxapi.WXEntryActivity to answer");
				}
			}
		});
	}
}
