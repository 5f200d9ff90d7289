/*
 * Robolectric tests of the main screen's trip panel. Each test first builds its users, routes and
 * orders in the backend through Trips. Trips.login also stores the session and role in
 * ParameterStore, so open() must come after that seeding. The tests then drive the panel by
 * tapping a button and answering the dialog it raises. They check both the backend's records (the
 * trip's cancelled and deleted state, the order's cancelled flag and cause, the rider's balance)
 * and the texts the panel shows afterwards.
 */
package com.daldenor.ecar.carpooling.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.carpooling.activity.CarpoolingDetailActivity;
import com.daldenor.ecar.carpooling.activity.DriverReleaseActivity;
import com.daldenor.ecar.carpooling.activity.DriverSingleReleaseActivity;
import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.carpooling.activity.PassengerReleaseActivity;
import com.daldenor.ecar.carpooling.activity.Trips;
import com.daldenor.ecar.carpooling.view.FirstDriverDetailTip;
import com.daldenor.ecar.im.activity.ChatGroupActivity;
import com.daldenor.ecar.util.ParameterStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;
import backend.Order;
import backend.Trip;

/** Job 5: the main screen's trip panel, its modes and the status fragments' actions. */
@RunWith(RobolectricTestRunner.class)
public class MainFunctionFragmentTest {
	@Rule
	public final StandIns standIns = new StandIns();
	/**
	 * This is the same application the screens read ParameterStore from, so settings written here
	 * are seen by MainActivity when it opens.
	 */
	private final android.app.Application app = RuntimeEnvironment.getApplication();
	/**
	 * open() sets this field and tap() uses it, so calling tap() before open() would throw a
	 * NullPointerException.
	 */
	private Activity main;

	@Before
	public void setUp() throws Exception {
		// Both first-read flags are set false so that no tip covers the panel. The first test
		// shows that setting the detail flag to true makes a FirstDriverDetailTip appear, so a
		// test that wants a tip must turn its flag on itself.
		ParameterStore.setFirstReadIdentityTip(app, false);
		ParameterStore.setFirstReadDetailTip(app, false);
	}

	/**
	 * Starts MainActivity, waits for the panel to load and returns every text it shows, so a test
	 * can assert on its content in one list.
	 */
	private List<String> open() {
		main = Screens.start(MainActivity.class);
		Screens.idle(800);
		return Screens.texts(main);
	}

	private void tap(int id) {
		main.findViewById(id).performClick();
	}

	/** Taps a button of the dialog on top and lets the call finish. */
	private void answer(int id) {
		// This takes whatever dialog opened most recently, so answer() must follow the tap() that
		// raised that dialog, with no other dialog opened in between.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		Screens.idle(800);
	}

	/**
	 * Returns seconds, not milliseconds, because Trips.oneOffTrip, Trips.join and the detail
	 * screen's startTime extra all take seconds. For example, now() + 3600 is one hour ahead.
	 */
	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	@Test
	public void driverPausesAndReactivatesThenDeletesARegularRoute() {
		// A plate is given and passenger is false, so this user is a driver and the panel opens in
		// driver mode.
		Backend.User driver = Trips.login("13900000001", "李师傅", 0, "粤A12345", false);
		Trips.regularRoute(driver);
		// Setting this flag to true is what makes the driver detail tip appear over the panel; the
		// assertions that follow check for it.
		ParameterStore.setFirstReadDetailTip(app, true);
		List<String> texts = open();
		assertTrue(texts.toString(), texts.containsAll(List.of("天河城", "广州塔", "长期路线", "已有 0 人与您同行")));
		ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
		// The tip is checked as the decor view's last child, which is where it is expected to sit
		// on top of the screen.
		View tip = decor.getChildAt(decor.getChildCount() - 1);
		assertTrue(tip instanceof FirstDriverDetailTip);
		tip.performClick();
		assertNull(tip.getParent());
		assertFalse(ParameterStore.isFirstReadDetailTip(app));
		// The Trip object is read once here, so the assertions after each dialog answer see the
		// backend's changes to the same object.
		Trip trip = Backend.current().routes().get(0);

		tap(R.id.manage_action_button);
		// The OK button pauses only this occurrence of the regular route: one entry goes into
		// cancelled and the route itself stays.
		answer(R.id.confirm_dialog_ok); // 暂停本次
		assertEquals(1, trip.cancelled.size());
		assertTrue(Screens.texts(main).toString(), Screens.texts(main).stream().anyMatch(t -> t.endsWith("的行程已暂停")));

		tap(R.id.imgbtn_reactive);
		answer(R.id.confirm_dialog_ok);
		assertTrue(trip.cancelled.isEmpty());
		assertTrue(Screens.texts(main).contains("长期路线"));

		tap(R.id.manage_action_button);
		// The cancel button of the same manage dialog deletes the whole route, so the panel falls
		// back to its empty state with 发布路线.
		answer(R.id.confirm_dialog_cancel); // 删除路线
		assertTrue(trip.deleted);
		assertTrue(Screens.texts(main).contains("发布路线"));
	}

	@Test
	public void driverCancelsAOneOffTripWithARiderAndOpensDetailAndChat() {
		Backend.User driver = Trips.login("13900000002", "李师傅", 0, "粤A12345", false);
		Backend.User rider = Backend.current().seedUser("13900000003", "乘客甲", 50, null);
		Backend.current().login(rider);
		// The same start time in seconds is used to make the trip, for the rider's search, for the
		// startTime extra and as the key into the trip's groups.
		long at = now() + 3600;
		int rid = Trips.oneOffTrip(driver, at);
		// One seat is joined, which is why the panel reads 已有 1 人与您同行.
		Trips.join(rider, rid, at);
		List<String> texts = open();
		assertTrue(texts.toString(), texts.containsAll(List.of("单次出行", "已有 1 人与您同行")));

		tap(R.id.detail_button);
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(CarpoolingDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(rid, detail.getIntExtra("rid", 0));
		assertEquals(at, detail.getLongExtra("startTime", 0));
		Screens.idle(1300); // the screen's guard against a double launch
		tap(R.id.chat_button);
		Intent chat = shadowOf(app).getNextStartedActivity();
		assertEquals(ChatGroupActivity.class.getName(), chat.getComponent().getClassName());
		// The chat screen receives the group id that the trip stores under its start time.
		assertEquals(Backend.current().routes().get(0).groups.get(at), chat.getStringExtra("groupId"));

		tap(R.id.manage_action_button);
		answer(R.id.confirm_dialog_ok); // 确定取消
		Order order = Backend.current().orders().get(0);
		assertTrue(order.cancelled);
		// The rider's balance is still the 50 it was seeded with once the driver has cancelled.
		assertEquals(50, rider.balance, 0.001);
		assertTrue(Screens.texts(main).toString(), Screens.texts(main).stream().anyMatch(t -> t.endsWith("的行程已暂停")));
	}

	@Test
	public void passengerCancelsAnOrderWithACause() {
		Backend.User driver = Trips.login("13900000004", "李师傅", 0, "粤A12345", false);
		long at = now() + 3600;
		int rid = Trips.oneOffTrip(driver, at);
		// The rider logs in last, so ParameterStore holds the rider's session and the panel opens
		// in passenger mode.
		Backend.User rider = Trips.login("13900000005", "乘客乙", 50, null, true);
		Trips.join(rider, rid, at);
		List<String> texts = open();
		assertTrue(texts.toString(), texts.containsAll(List.of("李师傅", "粤A12345", "天河城", "广州塔")));

		tap(R.id.cancel_button);
		answer(R.id.busy_option_label);
		Order order = Backend.current().orders().get(0);
		assertTrue(order.cancelled);
		// Choosing the busy option records cause 2 on the order.
		assertEquals(2, order.cause);
		assertEquals(50, rider.balance, 0.001);
		assertTrue(Screens.texts(main).contains("我要拼车"));
	}

	@Test
	public void freePanelOpensThePublishScreens() {
		// This driver has no route, so the panel shows its free state with the publish button.
		Trips.login("13900000008", "李师傅", 0, "粤A12345", false);
		open();
		tap(R.id.free_release);
		answer(R.id.confirm_dialog_ok); // 长期路线
		assertEquals(DriverReleaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		Screens.idle(1300);
		tap(R.id.free_release);
		answer(R.id.confirm_dialog_cancel); // 单次出行
		assertEquals(DriverSingleReleaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		ParameterStore.setPassenger(app, true);
		((MainActivity) main).getMainFunctionFragment().startTask();
		Screens.idle(1300);
		tap(R.id.free_release);
		assertEquals(PassengerReleaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailedLoadShowsRetryWhichLoadsAgain() throws Exception {
		Trips.login("13900000009", "乘客丁", 0, null, true);
		// With the backend stopped, the panel's load fails and shows the retry text in place of
		// the trip panel.
		Backend.stop();
		assertTrue(open().contains("加载失败，点击重试"));

		Backend.start();
		// After Backend.start the user is seeded and logged in again, which stores a fresh token
		// before the retry is tapped.
		Trips.login("13900000009", "乘客丁", 0, null, true);
		tap(R.id.main_function_fail);
		Screens.idle(800);
		assertTrue(Screens.texts(main).contains("我要拼车"));
	}
}
