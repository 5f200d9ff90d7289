/*
 * Checks safety mode from the safety screen. Turning it on starts the position service, whose
 * timer sends the fixed location to the backend as safe positions. The alarm sends one warn
 * position, the police button opens the dialer on 110, and turning the mode off stops the service
 * and the uploads. Under Robolectric started services are only recorded, so runService plays the
 * system: it builds the service from the app's start intents and destroys it on a stop. The last
 * test checks that after the Home key the main screen reopens the safety screen only while safe
 * mode is on.
 */
package com.daldenor.ecar.bypass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.carpooling.activity.Trips;
import com.daldenor.ecar.service.SendPositionService;
import com.daldenor.ecar.util.ParameterStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.Backend;
import backend.Position;

/** Job 22: safety mode: positions to safe.php, an alert to warn.php, the dialer on 110, Home. */
@RunWith(RobolectricTestRunner.class)
public class SafeActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private static final String MOBILE = "13800000041";
	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<SendPositionService> service;

	@Before
	public void setUp() throws Exception {
		// Every test starts from this fixed location, which the first positions must carry.
		Screens.fix(23.1322, 113.3270);
	}

	@After
	public void tearDown() {
		// Destroys a service that is still running so its timer does not outlive the test.
		if (service != null)
			service.destroy();
	}

	/** The system's part: the service gets the starts and the stop the app asked for. */
	private void runService() {
		// Each recorded start goes to one service, created on the first start. A recorded stop
		// destroys it and clears the field, which the off test then checks is null.
		for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
			if (service == null)
				service = Robolectric.buildService(SendPositionService.class, start).create();
			service.withIntent(start).startCommand(0, 1);
		}
		if (shadowOf(app).getNextStoppedService() != null) {
			service.destroy();
			service = null;
		}
	}

	/** Time passes: the service's timer runs and its uploads arrive. */
	private static void minutes(int n) {
		// Advances the main looper's clock so the service's periodic work runs, then idles so the
		// answers to the uploads arrive.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(n));
		Screens.idle(600);
	}

	private Activity safeScreen(Activity main) {
		main.findViewById(R.id.tv_safe).performClick();
		return Screens.next();
	}

	@Test
	public void safeModeSendsPositionsAnAlertAndDials110() {
		Activity safe = safeScreen(Trips.startAs(Trips.user(MOBILE, "赵先生", 0, null), MOBILE, true));
		safe.findViewById(R.id.protect_toggle).performClick();
		assertTrue(ParameterStore.isOnSafeModel(app));
		runService();
		minutes(1);
		List<Position> sent = Backend.current().positions(MOBILE);
		assertTrue(sent.size() >= 2);
		assertEquals("safe", sent.get(0).kind);
		assertEquals(23.1322, sent.get(0).lat, 1e-6);
		assertEquals(113.3270, sent.get(0).lng, 1e-6);

		Screens.fix(23.1066, 113.3245); // the car moves
		minutes(1);
		sent = Backend.current().positions(MOBILE);
		assertEquals(23.1066, sent.get(sent.size() - 1).lat, 1e-6);
		int before = sent.size();
		safe.findViewById(R.id.alarm_button).performClick();
		Screens.idle(600);
		sent = Backend.current().positions(MOBILE);
		// The alarm adds exactly one position, of kind warn, at the car's latest location.
		assertEquals(before + 1, sent.size());
		assertEquals("warn", sent.get(before).kind);
		assertEquals(23.1066, sent.get(before).lat, 1e-6);
		assertEquals(113.3245, sent.get(before).lng, 1e-6);
		assertEquals("正在为您解决....", ShadowToast.getTextOfLatestToast());

		safe.findViewById(R.id.police_button).performClick();
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:110", dial.getDataString());
	}

	@Test
	public void safeModeOffStopsThePositionsAfterTheScreenWasOpenedTwice() {
		Activity main = Trips.startAs(Trips.user(MOBILE, "赵先生", 0, null), MOBILE, true);
		Activity safe = safeScreen(main);
		safe.findViewById(R.id.protect_toggle).performClick();
		runService();
		// Finishing and reopening the screen gives a second instance, and turning the mode off
		// there must still stop the service started from the first one.
		safe.finish();
		Screens.idle(1300);
		safe = safeScreen(main);
		runService();
		minutes(1);
		safe.findViewById(R.id.protect_toggle).performClick();
		runService();
		assertNull(service);
		assertFalse(ParameterStore.isOnSafeModel(app));

		int sent = Backend.current().positions(MOBILE).size();
		minutes(3);
		// Three more minutes add no position, so the timer stopped along with the service.
		assertEquals(sent, Backend.current().positions(MOBILE).size());
	}

	@Test
	public void afterHomeTheSafetyScreenComesBackOnlyInSafeMode() {
		Trips.login(MOBILE, "赵先生", 0, null, true);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Screens.idle(800);
		ParameterStore.setOnSafeModel(app, true);
		// The Home key reaches the app as this system broadcast with the reason homekey.
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		Screens.idle(100);
		main.pause().stop();
		// Clearing the started activities leaves only what the resume starts.
		shadowOf(app).clearNextStartedActivities();
		main.restart().resume();
		assertEquals(SafeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		ParameterStore.setOnSafeModel(app, false);
		Screens.idle(1300);
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		Screens.idle(100);
		main.pause().stop().restart().resume();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
