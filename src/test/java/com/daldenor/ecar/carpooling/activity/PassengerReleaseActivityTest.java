package com.daldenor.ecar.carpooling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.util.ParameterStore;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

import backend.Backend;
import backend.Order;

/** Jobs 6 and 7: a passenger publishes a trip from the main screen, chooses a driver and joins. */
@RunWith(RobolectricTestRunner.class)
public class PassengerReleaseActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private Backend backend;
	private String driver;

	@Before
	public void setUp() throws Exception {
		backend = Backend.current();
		// A plate makes this user a driver; the token is what the driver's trip is posted with.
		driver = Trips.user("13900000001", "王师傅", 0, "粤A12345");
	}

	/** Tomorrow 20:30, the time the passenger picks below. */
	private static long tomorrowEvening() {
		// Epoch seconds in the system zone, so it equals the start time the app sends for tomorrow
		// 20:30 on the time screen.
		return LocalDate.now().plusDays(1).atTime(20, 30).atZone(ZoneId.systemDefault()).toEpochSecond();
	}

	/** The driver's one-off trip, 天河城 to 广州南站, 20 km (6 yuan a seat), 3 seats. */
	private void driverTrip() throws Exception {
		// The places are the two the passenger searches below, so this trip matches the
		// passenger's. 20000 m gives 6 yuan a seat, so two seats cost 6 x 2 = 12.
		Trips.post("addTempRoute", "token", driver, "s_lat", "23.13239", "s_lng", "113.32283", "s_des", "天河城", "e_lat",
				"22.98887", "e_lng", "113.26919", "e_des", "广州南站", "distance", "20000", "startTime", "" + tomorrowEvening(),
				"seat", "3", "remark", "", "s_city_code", "020", "e_city_code", "020");
	}

	/** The passenger's main screen, then the publish screen its free panel opens. */
	private Activity releaseAs(double balance) {
		String li = Trips.user("13800000002", "李雷", balance, null);
		Activity main = Trips.startAs(li, "13800000002", true);
		main.findViewById(R.id.free_release).performClick();
		// The publish screen the free panel started.
		return Screens.next();
	}

	/** Taps a row of the publish screen, searches the place in the screen it opens and picks the first. */
	private void pickPlace(Activity release, int row, String keyword) {
		release.findViewById(row).performClick();
		Activity place = Screens.next();
		((EditText) place.findViewById(R.id.edt_search)).setText(keyword);
		// Lets the search answer fill the result list before its first row is read.
		Screens.idle(500);
		ListView list = place.findViewById(R.id.lv_result);
		// Builds the first result's row and clicks it.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		back(release, place);
	}

	/** Hands a finished screen's result to the screen that asked for it. */
	private static void back(Activity from, Activity child) {
		// Takes the parent's oldest pending request, so back() calls must come in the order the
		// child screens were opened.
		ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
		shadowOf(from).receiveResult(asked.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		// Outlasts the screen's guard against a double launch, so the next tap opens its screen.
		Screens.idle(1300);
	}

	/** From the main screen: two places by search, tomorrow 20:30, two seats, publish. */
	private Activity publish(Activity release) {
		pickPlace(release, R.id.StartLayout, "天河城");
		pickPlace(release, R.id.DestLayout, "广州南站");
		release.findViewById(R.id.TimeLayout).performClick();
		Activity time = Screens.next();
		// The test expects these three steps to land on 明天 20:30, the time tomorrowEvening()
		// computes.
		for (int i = 0; i < 3; i++)
			time.findViewById(R.id.settime_right).performClick();
		time.findViewById(R.id.settime_confirm).performClick();
		back(release, time);
		release.findViewById(R.id.PickerLayout).performClick();
		Dialog seats = ShadowDialog.getLatestDialog();
		// One step down; the test expects the seat count to read 2 afterwards.
		seats.findViewById(R.id.btn_dialog_sub).performClick();
		seats.findViewById(R.id.btn_dialog_confirm).performClick();
		release.findViewById(R.id.ReleaseText).performClick();
		Activity tip = Screens.next();
		// On the first publish the carpool tip stands between publish and the driver list.
		tip.findViewById(R.id.confirm_button).performClick();
		back(release, tip);
		// The choose-driver screen, or null when no driver matched.
		return Screens.next();
	}

	/** Job 6: the route is drawn between the two places; the first publish shows the carpool tip; the driver is listed. */
	@Test
	public void passengerPublishesAndSeesTheDriver() throws Exception {
		driverTrip();
		Activity release = releaseAs(50);
		Activity choose = publish(release);
		assertTrue(Screens.texts(release).toString(), Screens.texts(release).containsAll(List.of("发布行程", "天河城", "广州南站", "明天 20:30", "2")));
		// Metres; the 20 km route between the two places is above 10000.
		assertTrue(ParameterStore.getLastDistance(release) > 10000);
		assertTrue(ParameterStore.isPassengerReadTip(release));
		assertTrue(choose instanceof PassengerChooseDriverActivity);
		assertTrue(Screens.texts(choose).toString(), Screens.texts(choose).containsAll(List.of("天河城", "广州南站", "￥6 /人")));
		// 101 tells the main screen to reload.
		assertEquals(101, shadowOf(release).getResultCode());
	}

	/** Job 7: the fare for two seats is confirmed; the order stands and the balance stays until the ride is confirmed. */
	@Test
	public void passengerJoinsTheDriverWithTwoSeats() throws Exception {
		driverTrip();
		Activity choose = publish(releaseAs(50));
		choose.findViewById(R.id.avatar_layered_img).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("共计 6 x 2 = 12 元", ((TextView) confirm.findViewById(R.id.confirm_dialog_content)).getText().toString());
		confirm.findViewById(R.id.confirm_dialog_ok).performClick();
		Screens.idle(1000);
		assertEquals("拼车成功", ShadowToast.getTextOfLatestToast());
		Order order = backend.orders().get(0);
		assertEquals("李雷", order.passenger.name);
		assertEquals(2, order.seats);
		assertEquals(tomorrowEvening(), order.startTime);
		// The fare is not taken when joining; the balance stays 50.
		assertEquals(50, backend.findUser("13800000002").balance, 0.001);
	}

	/** Short of balance: the recharge dialog; once the recharge is paid, the join runs again. */
	@Test
	public void noMoneyRechargesThenJoins() throws Exception {
		driverTrip();
		// Clears recorded charges, so charges().get(0) is this test's recharge.
		PaymentActivity.reset();
		// A balance of 5 is short of the 12 yuan fare.
		Activity choose = publish(releaseAs(5));
		choose.findViewById(R.id.avatar_layered_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
		Screens.idle(1000);
		assertTrue(backend.orders().isEmpty());
		Dialog recharge = ShadowDialog.getLatestDialog();
		((EditText) recharge.findViewById(R.id.amount_input)).setText("10");
		recharge.findViewById(R.id.recharge_confirm).performClick();
		Screens.idle(1000);

		PaymentActivity.payNext();
		ShadowActivity.IntentForResult request = shadowOf(choose).getNextStartedActivityForResult();
		Activity payment = Robolectric.buildActivity(PaymentActivity.class, request.intent).setup().get();
		String charge = JsonParser.parseString(PaymentActivity.charges().get(0)).getAsJsonObject().get("id").getAsString();
		// The charge is marked paid before the result reaches the choose screen, whose rerun of
		// the join needs the paid balance: 5 + 10 = 15.
		assertTrue(backend.markPaid(charge));
		shadowOf(choose).receiveResult(request.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		Screens.idle(1300);
		assertEquals(2, backend.orders().get(0).seats);
		assertEquals(15, backend.findUser("13800000002").balance, 0.001);
	}

	/** Publishing is refused while a place is missing, start first. */
	@Test
	public void publishingNeedsBothPlaces() {
		Activity release = releaseAs(50);
		release.findViewById(R.id.ReleaseText).performClick();
		// The start is checked before the destination.
		assertEquals("起点不能为空喔~", ShadowToast.getTextOfLatestToast());
		pickPlace(release, R.id.StartLayout, "天河城");
		release.findViewById(R.id.ReleaseText).performClick();
		assertEquals("终点不能为空喔~", ShadowToast.getTextOfLatestToast());
		// Neither refusal opens a screen.
		assertNull(shadowOf(release).getNextStartedActivity());
	}

	/** After a drag of the end marker, a new start place leaves the dragged destination as it was. */
	@Test
	public void aStartPickedAfterDraggingTheEndKeepsTheEnd() {
		Activity release = releaseAs(50);
		pickPlace(release, R.id.StartLayout, "天河城");
		pickPlace(release, R.id.DestLayout, "广州南站");
		Screens.idle(500);
		// A drag to 广州南站's own coordinates yields a longer address that still contains the name.
		DriverReleaseActivityTest.drag(release, R.id.map, 22.98887, 113.26919);
		String dragged = ((TextView) release.findViewById(R.id.DestText)).getText().toString();
		assertTrue(dragged, dragged.contains("广州南站") && !dragged.equals("广州南站"));
		pickPlace(release, R.id.StartLayout, "广州东站");
		assertEquals("广州东站", ((TextView) release.findViewById(R.id.StartText)).getText().toString());
		assertEquals(dragged, ((TextView) release.findViewById(R.id.DestText)).getText().toString());
		// The stored destination also keeps the dragged address.
		assertEquals(dragged, ParameterStore.getDestination(release));
	}

	/** A time of today already past is refused by the time screen, which stays open. */
	@Test
	public void pastTimeIsRefused() {
		// The time screen starts at the current hour, :00; the two left taps below move it into
		// the past today.
		ParameterStore.setHour(RuntimeEnvironment.getApplication(), "" + LocalTime.now().getHour());
		ParameterStore.setMin(RuntimeEnvironment.getApplication(), "00");
		Activity release = releaseAs(50);
		release.findViewById(R.id.TimeLayout).performClick();
		Activity time = Screens.next();
		time.findViewById(R.id.settime_left).performClick();
		time.findViewById(R.id.settime_left).performClick();
		time.findViewById(R.id.settime_confirm).performClick();
		assertEquals("出发时间已过，请重新选择", ShadowToast.getTextOfLatestToast());
		// The refused time keeps the screen open for another choice.
		assertFalse(time.isFinishing());
	}

	/** No driver near: the share offer; "返回首页" ends the screen for the main screen to reload. */
	@Test
	public void noDriverFoundOffersAskingFriends() {
		Activity release = releaseAs(50);
		// No driver trip was posted, so nothing matches and publish returns null.
		assertNull(publish(release));
		assertEquals("发布的路线尚未找到附近的司机~", ShadowToast.getTextOfLatestToast());
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertEquals("这次未能匹配到司机\n去问问有没有顺路的朋友吧", ((TextView) offer.findViewById(R.id.share_dialog_msg)).getText().toString());
		offer.findViewById(R.id.share_dialog_back).performClick();
		assertEquals(101, shadowOf(release).getResultCode());
		assertTrue(release.isFinishing());
	}
}
