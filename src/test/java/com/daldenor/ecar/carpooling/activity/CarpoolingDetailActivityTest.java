package com.daldenor.ecar.carpooling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

/** Job 13: the trip detail and its actions. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolingDetailActivityTest {
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Two passengers ride; one confirms from the main screen; the driver's detail shows who did. */
	@Test
	public void driverSeesTwoPassengersOneConfirmed() throws Exception {
		String driver = Trips.user("13900000001", "王师傅", 0, "粤A12345");
		String li = Trips.user("13800000002", "李雷", 50, null);
		String han = Trips.user("13800000003", "韩梅", 50, null);
		Trips.trip(driver, System.currentTimeMillis() / 1000 + 3);
		Trips.join(li);
		Trips.join(han);
		Thread.sleep(3500);

		Activity main = Trips.startAs(li, "13800000002", true);
		main.findViewById(R.id.commit_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
		Screens.idle(1000);
		assertTrue(backend.orders().get(0).confirmed);
		assertEquals(6.0, backend.findUser("13900000001").balance, 0.001);

		main = Trips.startAs(driver, "13900000001", false);
		main.findViewById(R.id.detail_button).performClick();
		Activity detail = Screens.next();
		Screens.idle(1000);
		List<String> texts = Screens.texts(detail);
		assertTrue(texts.toString(), texts.contains("李雷") && texts.contains("韩梅"));
		assertTrue(texts.toString(), texts.contains("乘客已确认") && texts.contains("乘客未确认"));
	}
}
