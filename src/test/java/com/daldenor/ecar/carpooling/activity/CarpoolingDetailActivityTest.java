/*
 * Tests the trip detail and the actions around it: a passenger confirms boarding and the fare
 * reaches the driver, the driver's detail lists passengers with their confirmed state and dials
 * one, a reused passenger row drops its badge, a passenger cancels with a cause, and a driver
 * pauses, reactivates and deletes an empty route. Users, trips and joins come from the Trips
 * helpers, screens are driven by clicks and Screens.next, and each outcome is read back from
 * backend.orders(), routes() and findUser().
 */
package com.daldenor.ecar.carpooling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.carpooling.adapter.PassengerListAdapter;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.carpool.model.PassengerInfo;
import backend.Backend;

/** Job 13: the trip detail and its actions. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolingDetailActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// Fetched before each test so every assertion reads the backend the screens talk to.
		backend = Backend.current();
	}

	/** Two passengers ride; one confirms from the main screen; the driver's detail shows who did. */
	@Test
	public void driverSeesTwoPassengersOneConfirmed() throws Exception {
		// The driver starts at zero balance, so the fare li pays on confirming is the whole of the
		// 6.0 checked later.
		String driver = Trips.user("13900000001", "王师傅", 0, "粤A12345");
		String li = Trips.user("13800000002", "李雷", 50, null);
		String han = Trips.user("13800000003", "韩梅", 50, null);
		// The division truncates, so the departure lands between 2 and 3 seconds from now.
		Trips.trip(driver, System.currentTimeMillis() / 1000 + 3);
		Trips.join(li);
		Trips.join(han);
		// 3500 ms passes the departure with at least half a second to spare, since confirming is
		// tested after it.
		Thread.sleep(3500);

		Activity main = Trips.startAs(li, "13800000002", true);
		main.findViewById(R.id.commit_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
		Screens.idle(1000);
		// The first order is from the first join, li's, the only one confirmed from the main
		// screen.
		assertTrue(backend.orders().get(0).confirmed);
		// Confirming moves li's fare to the driver: 0 becomes 6.0, compared as a double within
		// 0.001.
		assertEquals(6.0, backend.findUser("13900000001").balance, 0.001);

		// Same backend, now signed in on the driver side, so the detail button opens the driver's
		// view of the trip.
		main = Trips.startAs(driver, "13900000001", false);
		main.findViewById(R.id.detail_button).performClick();
		Activity detail = Screens.next();
		Screens.idle(1000);
		List<String> texts = Screens.texts(detail);
		assertTrue(texts.toString(), texts.contains("李雷") && texts.contains("韩梅"));
		// One label of each kind: li confirmed, han not.
		assertTrue(texts.toString(), texts.contains("乘客已确认") && texts.contains("乘客未确认"));
		ListView list = detail.findViewById(R.id.lv_passenger);
		// Finds han's row by its name text rather than by position and taps its badge; the started
		// intent must dial her number.
		for (int i = 0; i < list.getChildCount(); i++)
			if ("韩梅".equals(((TextView) list.getChildAt(i).findViewById(R.id.passenger_name)).getText().toString()))
				list.getChildAt(i).findViewById(R.id.confirm_badge).performClick();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("tel:13800000003", dial.getDataString());
	}

	/** After the departure, a row first shown for a confirmed passenger and reused for an unconfirmed one drops the badge image. */
	@Test
	public void reusedRowDropsTheConfirmedBadge() {
		Gson gson = new Gson();
		List<PassengerInfo> passengers = List.of(gson.fromJson("{\"nickname\":\"李雷\",\"confirm\":true}", PassengerInfo.class),
				gson.fromJson("{\"nickname\":\"韩梅\",\"confirm\":false}", PassengerInfo.class));
		// A bare ListView serves as the parent, so the adapter is tested with no activity.
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		PassengerListAdapter adapter = new PassengerListAdapter(RuntimeEnvironment.getApplication(), passengers, 0);
		// A null convertView makes the adapter build a fresh row; the confirmed passenger's badge
		// gets a background.
		View row = adapter.getView(0, null, list);
		assertNotNull(row.findViewById(R.id.confirm_badge).getBackground());
		// Handing that row back as convertView for the unconfirmed passenger must clear the
		// background it carried.
		assertNull(adapter.getView(1, row, list).findViewById(R.id.confirm_badge).getBackground());
	}

	/** Before the departure a passenger cancels with a cause from the dialog: the seats come back, the balance stays. */
	@Test
	public void passengerCancelsWithCause() throws Exception {
		String driver = Trips.user("13900000001", "王师傅", 0, "粤A12345");
		String li = Trips.user("13800000002", "李雷", 50, null);
		// Departs an hour away, so the cancel happens before the departure.
		Trips.trip(driver, System.currentTimeMillis() / 1000 + 3600);
		Trips.join(li);

		Activity main = Trips.startAs(li, "13800000002", true);
		main.findViewById(R.id.cancel_button).performClick();
		// This option is recorded as cause 2.
		ShadowDialog.getLatestDialog().findViewById(R.id.busy_option_label).performClick();
		Screens.idle(1000);
		assertTrue(backend.orders().get(0).cancelled);
		assertEquals(2, backend.orders().get(0).cause);
		assertEquals(50.0, backend.findUser("13800000002").balance, 0.001);
	}

	/** A route nobody joined: the detail pauses it, the main screen reactivates it, the detail deletes it. */
	@Test
	public void emptyRoutePausedReactivatedDeleted() throws Exception {
		String driver = Trips.user("13900000001", "王师傅", 0, "粤A12345");
		// Kept because a paused trip is stored in the route's cancelled set by its start time.
		long start = System.currentTimeMillis() / 1000 + 3600;
		Trips.trip(driver, start);

		Activity detail = openDetail(driver);
		assertTrue(Screens.texts(detail).contains("还没有乘客加入本次行程"));
		detail.findViewById(R.id.temp_cancel_button).performClick();
		Screens.idle(1000);
		// The pause marks this one start time; the route itself is not deleted.
		assertTrue(backend.routes().get(0).cancelled.contains(start));

		Activity main = Trips.startAs(driver, "13900000001", false);
		main.findViewById(R.id.imgbtn_reactive).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
		Screens.idle(1000);
		assertTrue(backend.routes().get(0).cancelled.isEmpty());

		detail = openDetail(driver);
		detail.findViewById(R.id.delete_button).performClick();
		Screens.idle(1000);
		assertTrue(backend.routes().get(0).deleted);
		// After the delete the detail gives way to FirstActivity.
		assertTrue(Screens.next() instanceof FirstActivity);
	}

	/**
	 * Opens the driver's main screen, taps detail and waits a second for the detail to load; the
	 * mobile is the driver used by this class.
	 */
	private static Activity openDetail(String driver) {
		Trips.startAs(driver, "13900000001", false).findViewById(R.id.detail_button).performClick();
		Activity detail = Screens.next();
		Screens.idle(1000);
		return detail;
	}
}
