// Stand-in for the Weibo client app, used through the Weibo SDK's names (IWeiboShareAPI). It is
// "installed" at API level 10351, accepts each complete share from a registered app key, keeps it
// readable for the run (last()) and answers it as a user who cancelled (ErrorCode.ERR_CANCEL): it
// brings the sharing activity back (the same class, FLAG_ACTIVITY_SINGLE_TOP, so its onNewIntent gets
// the intent) with the answer in the extras, where IWeiboShareAPI.handleWeiboResponse hands it to
// IWeiboHandler.Response.onResponse. A test's own call answerNext(ErrorCode.ERR_OK) sets the next
// answer.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.constant.WBConstants.ErrorCode;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class WeiboClient {
	static final String EXTRA_CODE = "weibo_resp_code";
	static final String EXTRA_ID = "weibo_resp_id";
	static final String EXTRA_APP_KEY = "weibo_resp_appkey";
	private static final int KEPT = 100;

	/** One share as the client received it. */
	public static final class Sent {
		public final String appKey;
		/** "multi" (a SendMultiMessageToWeiboRequest) or "single" (a SendMessageToWeiboRequest). */
		public final String kind;
		/** The request id (the request's transaction). */
		public final String id;
		public final String title;
		public final String description;
		public final String text;
		public final String url;
		public final int thumbBytes;
		/** The code the client answered with (ErrorCode.ERR_OK, ERR_CANCEL or ERR_FAIL). */
		public final int answer;

		Sent(String appKey, String kind, BaseRequest request, int answer) {
			WebpageObject media = request.media();
			this.appKey = appKey;
			this.kind = kind;
			this.id = request.transaction;
			this.title = media.title;
			this.description = media.description;
			this.text = media.defaultText;
			this.url = media.actionUrl;
			this.thumbBytes = media.thumbData == null ? 0 : media.thumbData.length;
			this.answer = answer;
		}

		@Override
		public String toString() {
			return "Weibo[" + kind + ", title=" + title + ", description=" + description + ", text="
					+ text + ", url=" + url + ", answer=" + answer + "]";
		}
	}

	private static final List<Sent> sent = new ArrayList<Sent>();
	private static final Set<String> registered = new HashSet<String>();
	private static Integer nextAnswer;

	private WeiboClient() {
	}

	/** The last share received, or null. */
	public static synchronized Sent last() {
		return sent.isEmpty() ? null : sent.get(sent.size() - 1);
	}

	/** The next share is answered with this code (ErrorCode.ERR_OK, ERR_FAIL) instead of ERR_CANCEL; once. */
	public static synchronized void answerNext(int code) {
		nextAnswer = code;
	}

	/** Forgets shares, registrations and a pending answer. */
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

	/**
	 * A fixed level here, while the SDK reads the installed client's level.
	 */
	static int apiLevel() {
		return WeiboShareAPIImpl.MULTI_MESSAGE_LEVEL;
	}

	static synchronized void register(String appKey) {
		registered.add(appKey);
	}

	static boolean accept(Activity activity, String appKey, BaseRequest request, String kind) {
		int answer;
		synchronized (WeiboClient.class) {
			if (appKey == null || !registered.contains(appKey)) {
				return false;
			}
			answer = nextAnswer != null ? nextAnswer : ErrorCode.ERR_CANCEL;
			nextAnswer = null;
			Sent share = new Sent(appKey, kind, request, answer);
			sent.add(share);
			if (sent.size() > KEPT) {
				sent.remove(0);
			}
			if (LogUtil.isEnabled()) {
				Log.d("WeiboClient", share.toString());
			}
		}
		answer(activity, appKey, request.transaction, answer);
		return true;
	}

	/** Brings the sharing activity back with the answer, after the caller's turn on the main thread. */
	private static void answer(final Activity activity, String appKey, String id, int code) {
		final Intent intent = new Intent(activity, activity.getClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(EXTRA_CODE, code);
		intent.putExtra(EXTRA_ID, id);
		intent.putExtra(EXTRA_APP_KEY, appKey);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(intent);
			}
		});
	}
}
