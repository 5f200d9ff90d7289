package com.daldenor.ecar.carpooling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.common.activity.BaseShareActivity;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.common.activity.ShareActivity;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.WeiboClient;
import com.sina.weibo.sdk.constant.WBConstants.ErrorCode;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.geo.GeoPoint;
import backend.Backend;
import backend.Trip;

/** Job 23: a trip shared to WeChat friends, moments or Weibo from the dialog its publishing shows. */
@RunWith(RobolectricTestRunner.class)
public class ShareTripTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private final Application app = RuntimeEnvironment.getApplication();
	private Activity screen;
	private Dialog dialog;

	@Before
	public void setUp() throws Exception {
		// Clears sends recorded and answers queued by earlier tests.
		WXClient.reset();
		WeiboClient.reset();
		// the places and time the user picked last time; the publishing screens start with them
		ParameterStore.setOrigin(app, "天河城");
		ParameterStore.setDestination(app, "佛山站");
		ParameterStore.setOriginLocation(app, new GeoPoint(23.1291, 113.2644));
		ParameterStore.setDestinationLocation(app, new GeoPoint(23.0210, 113.1214));
		ParameterStore.setOriginCity(app, "020");
		ParameterStore.setDestinationCity(app, "0757");
		ParameterStore.setHour(app, "23");
		ParameterStore.setMin(app, "59");
		// All tips are marked read, so publishing goes straight to the share dialog.
		ParameterStore.setFirstReadIdentityTip(app, false);
		ParameterStore.setDriverReadTip(app, true);
		ParameterStore.setPassengerReadTip(app, true);
	}

	/** From the icon, the driver publishes a one-off trip and taps the dialog's 呼唤朋友. */
	private void driverPublishes() {
		Activity main = Trips.startAs(Trips.user("13900000001", "王师傅", 0, "粤A12345"), "13900000001", false);
		main.findViewById(R.id.free_release).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_cancel).performClick(); // 单次出行
		publish(R.id.tv_button);
	}

	/** From the icon, the passenger publishes a trip that no driver matches and taps the dialog's 去问一问. */
	private void passengerFindsNoDriver() {
		Trips.startAs(Trips.user("13800000002", "李雷", 0, null), "13800000002", true).findViewById(R.id.free_release)
				.performClick();
		publish(R.id.ReleaseText);
	}

	/** On the publishing screen the main screen opened: publish, then the share dialog's action button. */
	private void publish(int releaseButton) {
		screen = Screens.next();
		// Outlasts the publishing screen's guard against a double launch.
		Screens.idle(1300);
		screen.findViewById(releaseButton).performClick();
		Screens.idle(1000);
		dialog = ShadowDialog.getLatestDialog();
		// On failure the message lists the screen's texts.
		assertTrue(Screens.texts(screen).toString(), dialog.isShowing());
		dialog.findViewById(R.id.share_dialog_action).performClick();
	}

	/**
	 * Taps a share target; runs the share screen the caller asks for and the client's answer (when
	 * !back the user never comes back from the client: the screen's time-out answers); hands the
	 * result back to the caller.
	 */
	private int share(int target, boolean back) {
		dialog.findViewById(target).performClick();
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		// 60 is the request code of the share screen.
		assertEquals(60, started.requestCode);
		ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, started.intent).setup();
		Screens.idle(1200);
		// The client's answer arrives as a screen started on the application.
		Intent answer = shadowOf(app).getNextStartedActivity();
		if (!back)
			Screens.idle(8000);
		else if (answer.getComponent().getClassName().equals(WXEntryActivity.class.getName()))
			Screens.start(answer);
		else
			controller.newIntent(answer); // Weibo brings the share screen back
		Screens.idle(300);
		int code = shadowOf(controller.get()).getResultCode();
		assertTrue(controller.get().isFinishing());
		// Only the result code is handed back; the data is null.
		shadowOf(screen).receiveResult(started.intent, code, null);
		return code;
	}

	/** WeChat: friends answered as cancelled (the stand-in's own answer), then moments answered as sent. */
	@Test
	public void driverSharesHisTripOnWeChat() {
		driverPublishes();
		Trip trip = Backend.current().routes().get(0);

		// 41, cancelled, leaves the dialog and the publishing screen open.
		assertEquals(41, share(R.id.share_dialog_wechat, true));
		WXClient.Sent friends = WXClient.last();
		assertEquals(SendMessageToWX.Req.WXSceneSession, friends.scene);
		assertEquals("悠悠拼车", friends.title);
		assertEquals(app.getString(R.string.share_driver), friends.description);
		// The float form of the distance goes into the link: 20000 becomes 20000.0.
		assertEquals("www.carpool.example/share/passenger_fail.php?e_des=佛山站&s_des=天河城&startTime=" + trip.startTime
				+ "&distance=" + (float) trip.distance, friends.url);
		assertTrue(dialog.isShowing());
		assertFalse(screen.isFinishing());

		WXClient.answerNext(BaseResp.ErrCode.ERR_OK);
		// 40, sent, closes the dialog and returns to the first screen with m = 11.
		assertEquals(40, share(R.id.share_dialog_moments, true));
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXClient.last().scene);
		assertEquals(friends.url, WXClient.last().url);
		assertFalse(dialog.isShowing());
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(FirstActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(11, home.getIntExtra("m", 0));
		assertTrue(screen.isFinishing());
	}

	/** Weibo: the passenger without a driver asks friends; answered as sent, the publishing screen closes. */
	@Test
	public void passengerAsksFriendsOnWeibo() {
		passengerFindsNoDriver();
		WeiboClient.answerNext(ErrorCode.ERR_OK);
		assertEquals(40, share(R.id.share_dialog_weibo, true));
		WeiboClient.Sent weibo = WeiboClient.last();
		assertEquals("悠悠拼车", weibo.title);
		assertEquals(app.getString(R.string.share_fail_title), weibo.text);
		assertEquals("www.carpool.example/share/passenger_fail.php?e_des=佛山站&s_des=天河城&startTime="
				+ ((PassengerReleaseActivity) screen).departureTime, weibo.url);
		assertFalse(dialog.isShowing());
		// 101 tells the main screen to reload.
		assertEquals(101, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}

	/** Failed on WeChat (its callback) or on Weibo: 42, the user is told; no answer from WeChat: the time-out's 41. */
	@Test
	public void failedAndUnansweredShares() {
		driverPublishes();
		WXClient.answerNext(BaseResp.ErrCode.ERR_SENT_FAILED);
		assertEquals(42, share(R.id.share_dialog_wechat, true));
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		WeiboClient.answerNext(ErrorCode.ERR_FAIL);
		// A Weibo failure also gives 42.
		assertEquals(42, share(R.id.share_dialog_weibo, true));

		ShadowToast.reset();
		// No answer: the time-out's 41 and no toast.
		assertEquals(41, share(R.id.share_dialog_moments, false));
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertFalse(screen.isFinishing());
	}

	/** A sharing screen on BaseShareActivity; it keeps the client's answer. */
	public static class SharingScreen extends BaseShareActivity {
		BaseResponse answer;

		@Override
		protected int getLayoutId() {
			return R.layout.activity_share;
		}

		@Override
		protected void findView() {
		}

		@Override
		protected void initData(Bundle savedInstanceState) {
		}

		@Override
		protected void onShareSuccess() {
		}

		@Override
		protected void onShareCancel() {
		}

		@Override
		protected void onShareFailure() {
		}

		@Override
		public void onResponse(BaseResponse response) {
			answer = response;
		}
	}

	/** A sharing screen opened normally hears the answer Weibo brings it back with. */
	@Test
	public void aSharingScreenHearsWeibosAnswer() {
		ActivityController<SharingScreen> controller = Robolectric.buildActivity(SharingScreen.class).setup();
		// Weibo's answer comes with the app's own key; the test expects the screen to pass it to
		// onResponse.
		controller.newIntent(new Intent().putExtra("weibo_resp_code", ErrorCode.ERR_OK)
				.putExtra("weibo_resp_appkey", app.getString(R.string.weibo_app_key)));
		assertEquals(ErrorCode.ERR_OK, controller.get().answer.errCode);
	}
}
