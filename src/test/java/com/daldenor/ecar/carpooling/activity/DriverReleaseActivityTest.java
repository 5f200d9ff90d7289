/*
 * Publishes routes as a driver from the main screen: a regular route with weekdays, seats and a
 * note that a passenger's search then finds, the checks that refuse missing places and weekdays, a
 * clash with an existing route, and a one-off trip that passes the carpool tip and is offered for
 * sharing. Static helpers open the publish screen, pick places on the search screen, tap dialog
 * views, answer screens started for a result and drag map markers; openRelease, pick and MOBILE
 * are also used by DriverInfoEditActivityTest. Results are read from texts, toasts and
 * backend.routes().
 */
package com.daldenor.ecar.carpooling.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.common.activity.ShareActivity;
import com.daldenor.ecar.util.ParameterStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import backend.Backend;
import backend.Trip;

/** Jobs 8 and 9: a driver publishes a regular route (its checks and a clash) or a one-off trip from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DriverReleaseActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();
	/**
	 * The driver's mobile, used both to create the user and to sign in.
	 */
	static final String MOBILE = "13900000001";
	private final Context app = RuntimeEnvironment.getApplication();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// Fetched before each test so every route check reads the backend the screens talk to.
		backend = Backend.current();
		ParameterStore.setFirstReadIdentityTip(app, false);
		ParameterStore.setDriverReadTip(app, true);
		ParameterStore.setHour(app, "08");
		// 08:30 is the stored time that the one-off trip shows, that the clash test is an hour
		// within, and that nextMonday(8, 30) searches for.
		ParameterStore.setMin(app, "30");
	}

	/** The driver's main screen, publish, the regular route's screen (长期路线) or the one-off trip's. */
	static Activity openRelease(String plate, boolean regular) {
		Activity main = Trips.startAs(Trips.user(MOBILE, "王师傅", 0, plate), MOBILE, false);
		main.findViewById(R.id.free_release).performClick();
		tapDialog(regular ? R.id.confirm_dialog_ok : R.id.confirm_dialog_cancel);
		Activity release = Screens.next();
		// 1300 ms clears the screen's guard against a double launch.
		Screens.idle(1300);
		return release;
	}

	private static void tapDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		// Lets the dialog's click take effect before the next tap.
		Screens.idle(300);
	}

	/** Taps a row of the screen, then these views of the dialog it opens. */
	private static void dialog(Activity screen, int row, int... taps) {
		screen.findViewById(row).performClick();
		// Taps run in the order given, each in the latest dialog, so a dialog that opens another
		// hands the later taps to the new one.
		for (int id : taps)
			tapDialog(id);
	}

	/** Taps a place row, searches the place on the screen it opens and picks the first answer. */
	static void pick(Activity screen, int row, String name) {
		screen.findViewById(row).performClick();
		Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
		// Started from the intent the app asked a result for.
		Activity place = Screens.start(ask);
		((EditText) place.findViewById(R.id.edt_search)).setText(name);
		// Gives the search time to fill the result list.
		Screens.idle(500);
		ListView list = place.findViewById(R.id.lv_result);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The place screen's result is handed back to the asking screen by hand.
		shadowOf(screen).receiveResult(ask, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
		Screens.idle(1300);
	}

	/** Starts the screen the app asked a result of, taps a view there and hands its answer back. */
	static Activity answer(Activity screen, int tapId) {
		// Takes the most recent request for a result, so the caller taps whatever starts that
		// screen first.
		Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
		Activity next = Screens.start(ask);
		next.findViewById(tapId).performClick();
		shadowOf(screen).receiveResult(ask, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
		Screens.idle(1000);
		return next;
	}

	/** Drags the marker standing on this point of the screen's map 60 px to the left, as a finger would. */
	static void drag(Activity screen, int mapId, double lat, double lng) {
		MapView map = screen.findViewById(mapId);
		Point p = map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, p.x - 30, p.y - 5, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, p.x - 60, p.y - 5, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, p.x - 60, p.y - 5, 0));
		// Lets the dragged marker's new place be looked up before the next step.
		Screens.idle(1300);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Places, weekdays (Mon, Wed), one seat more, a note; published, and found by a passenger's search. */
	@Test
	public void driverPublishesARegularRouteThatAPassengerFinds() throws Exception {
		Activity release = openRelease("粤A12345", true);
		pick(release, R.id.releaseStartPlace, "天河城");
		pick(release, R.id.releaseEndPlace, "广州南站");
		// The weekdays start all on, as the refusal test shows; turning off Tue, Thu and Fri
		// leaves Mon and Wed.
		dialog(release, R.id.releaseRepeat, R.id.switch_tue, R.id.switch_thu, R.id.switch_fri, R.id.btn_dialog_confirm);
		// One add on the default seat count gives the 4 asserted below.
		dialog(release, R.id.releaseSeat, R.id.btn_dialog_add, R.id.btn_dialog_confirm);
		// The option chosen becomes the remark, stored with a space on each side.
		dialog(release, R.id.releasePrice, R.id.line_option_label, 2131362068);
		assertEquals("天河城", text(release, R.id.origin));
		assertEquals("每一、三", text(release, R.id.repeat));
		assertEquals("4", text(release, R.id.carUsableSeat));

		release.findViewById(R.id.nextStep).performClick();
		Screens.idle(1000);
		assertEquals("发布路线成功", ShadowToast.getTextOfLatestToast());
		Trip trip = backend.routes().get(0);
		assertEquals("广州南站", trip.eDes);
		// Weekdays are stored Monday first, so Mon and Wed are the first and third entries.
		assertArrayEquals(new boolean[] { true, false, true, false, false, false, false }, trip.weekdays);
		assertEquals(4, trip.seats);
		assertEquals(" 会走高速 ", trip.remark);

		String rider = Trips.user("13800000002", "李雷", 50, null);
		// The passenger searches next Monday at 08:30 with the coordinates given; exactly one
		// driver comes back.
		long monday = nextMonday(8, 30);
		assertEquals(1, Trips.post("getDrivers", "token", rider, "startTime", "" + monday, "num", "1", "s_lat", "23.1324",
				"s_lng", "113.3228", "e_lat", "22.9889", "e_lng", "113.2692").getAsJsonArray("drivers").size());
	}

	/** The checks stop at the first thing missing: start, end, then the weekdays. Nothing is sent. */
	@Test
	public void missingPlacesAndWeekdaysAreRefused() {
		Activity release = openRelease("粤A12345", true);
		// Each check shows its toast before any request, in the order start, end, weekdays.
		release.findViewById(R.id.nextStep).performClick();
		assertEquals("起点不能为空喔~", ShadowToast.getTextOfLatestToast());
		pick(release, R.id.releaseStartPlace, "天河城");
		release.findViewById(R.id.nextStep).performClick();
		assertEquals("终点不能为空喔~", ShadowToast.getTextOfLatestToast());
		pick(release, R.id.releaseEndPlace, "广州南站");
		// Turning all five weekdays off leaves the repeat text empty, so the third check fires.
		dialog(release, R.id.releaseRepeat, R.id.switch_mon, R.id.switch_tue, R.id.switch_wed, R.id.switch_thu, R.id.switch_fri,
				R.id.btn_dialog_confirm);
		assertEquals("", text(release, R.id.repeat));
		release.findViewById(R.id.nextStep).performClick();
		assertEquals("未选择周期喔~", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.routes().isEmpty());
	}

	/** A route on a same weekday within the hour: the clash screen lists it; publishing there sends it anyway. */
	@Test
	public void aClashIsListedAndConfirmPublishes() throws Exception {
		Activity release = openRelease("粤A12345", true);
		// A Monday route at 09:00 added under the driver's token, within the hour of the new
		// route's 08:30 on its default weekdays.
		Trips.post("addRoute", "token", ParameterStore.getToken(app), "distance", "9000", "s_lat", "23.1507", "s_lng", "113.3249",
				"e_lat", "23.0044", "e_lng", "113.3295", "s_des", "广州东站", "e_des", "长隆欢乐世界", "remark", "", "hour", "9",
				"min", "0", "mon", "true", "seat", "3");
		pick(release, R.id.releaseStartPlace, "天河城");
		pick(release, R.id.releaseEndPlace, "广州南站");
		release.findViewById(R.id.nextStep).performClick();
		Screens.idle(1000);
		Activity clash = Screens.next();
		assertTrue(Screens.texts(clash).toString(), Screens.texts(clash).containsAll(List.of(
				"您已发布的以下路线与本次时间冲突", "广州东站 → 长隆欢乐世界", "09:00  每周一")));
		// Still one route: the clash screen holds the new one back.
		assertEquals(1, backend.routes().size());

		// The share button on the clash screen publishes anyway.
		clash.findViewById(R.id.share_button).performClick();
		Screens.idle(1000);
		assertEquals("发布路线成功", ShadowToast.getTextOfLatestToast());
		assertEquals("天河城", backend.routes().get(1).sDes);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Job 9: a one-off trip, through the carpool tip, then offered for sharing. */
	@Test
	public void driverPublishesAOneOffTripAndOffersItForSharing() {
		// With the tip not read, publishing opens the carpool tip screen, confirmed below by
		// answer().
		ParameterStore.setDriverReadTip(app, false);
		Activity single = openRelease("粤A12345", false);
		pick(single, R.id.layout_PO, "天河城");
		pick(single, R.id.layout_PD, "广州南站");
		// One tap of sub in the date dialog; the shown time then reads today or tomorrow at 08:30.
		dialog(single, R.id.layout_date, R.id.btn_dialog_sub, R.id.btn_dialog_confirm);
		dialog(single, R.id.layout_repeat, R.id.need_option_label, 2131362068);
		String shown = String.join(" ", Screens.texts(single));
		// The pattern accepts either day, since the test does not fix the clock.
		assertTrue(shown, shown.matches(".*空座 2 时间 (今天|明天) 08:30 备注 +赶时间.*"));

		single.findViewById(R.id.tv_button).performClick();
		// Confirms the tip screen and returns its result, after which the tip counts as read and
		// the trip is published.
		Activity tip = answer(single, R.id.confirm_button);
		assertTrue(Screens.texts(tip).contains(app.getString(R.string.bargain_tip)));
		assertTrue(ParameterStore.isDriverReadTip(app));
		assertEquals("发布路线成功", ShadowToast.getTextOfLatestToast());
		Trip trip = backend.routes().get(0);
		assertFalse(trip.regular);
		assertEquals("天河城", trip.sDes);
		assertEquals(2, trip.seats);
		assertEquals(" 赶时间 ", trip.remark);
		// The trip's start time lies in the future.
		assertTrue(trip.startTime > System.currentTimeMillis() / 1000);

		Dialog share = ShadowDialog.getLatestDialog();
		// In the share dialog, the action view comes first, then the WeChat option, which asks
		// ShareActivity for a result.
		share.findViewById(R.id.share_dialog_action).performClick();
		share.findViewById(R.id.share_dialog_wechat).performClick();
		Intent ask = shadowOf(single).getNextStartedActivityForResult().intent;
		assertEquals(ShareActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals(20, ask.getIntExtra("s", 0));
		assertTrue(ask.getStringExtra("su"), ask.getStringExtra("su").contains("distance="));
	}

	/** Leaving the place screen with no choice, on a screen with no route yet, keeps the screen and its places. */
	@Test
	public void placeScreenLeftWithoutAChoiceKeepsTheScreen() {
		// Runs once for each kind of publish screen, since the two use different view ids.
		for (boolean regular : new boolean[] { true, false }) {
			Activity release = openRelease("粤A12345", regular);
			release.findViewById(regular ? R.id.releaseStartPlace : R.id.layout_PO).performClick();
			// Cancelling the place screen hands back whatever result it sets; the publish screen
			// must stay open with an empty place.
			answer(release, R.id.place_cancel);
			assertFalse(release.isFinishing());
			assertEquals("", text(release, regular ? R.id.origin : R.id.tv_PO));
		}
	}

	/** After a drag of the end marker, a new start place leaves the dragged destination as it was. */
	@Test
	public void aStartPickedAfterDraggingTheEndKeepsTheEnd() {
		for (boolean regular : new boolean[] { true, false }) {
			Activity release = openRelease("粤A12345", regular);
			int end = regular ? R.id.destination : R.id.tv_PD;
			pick(release, regular ? R.id.releaseStartPlace : R.id.layout_PO, "天河城");
			pick(release, regular ? R.id.releaseEndPlace : R.id.layout_PD, "广州南站");
			drag(release, regular ? R.id.mapView : R.id.map_view, 22.98887, 113.26919);
			String dragged = text(release, end);
			// The dragged end text still contains the place name yet differs from it, so it comes
			// from the new point.
			assertTrue(dragged, dragged.contains("广州南站") && !dragged.equals("广州南站"));
			pick(release, regular ? R.id.releaseStartPlace : R.id.layout_PO, "广州东站");
			assertEquals("广州东站", text(release, regular ? R.id.origin : R.id.tv_PO));
			assertEquals(dragged, text(release, end));
			// The stored destination follows the drag as well.
			assertEquals(dragged, ParameterStore.getDestination(app));
		}
	}

	/**
	 * Returns in epoch seconds the next Monday at this hour and minute; milliseconds are not
	 * reset, but dividing by 1000 drops them.
	 */
	private static long nextMonday(int hour, int minute) {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, hour);
		day.set(Calendar.MINUTE, minute);
		day.set(Calendar.SECOND, 0);
		// The day is added before the check, so on a Monday the result is a week later, never
		// today. Monday at 07:00 yields the next Monday at 08:30; a Sunday yields the following
		// day.
		do
			day.add(Calendar.DAY_OF_YEAR, 1);
		while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
		return day.getTimeInMillis() / 1000;
	}
}
