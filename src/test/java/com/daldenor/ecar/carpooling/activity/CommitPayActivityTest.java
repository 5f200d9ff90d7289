package com.daldenor.ecar.carpooling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.util.ParameterStore;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.carpool.model.DriverInfo;
import backend.Backend;

/** Job 12: commit and pay: price x seats, the balance, a charge through the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class CommitPayActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private final Context app = RuntimeEnvironment.getApplication();
	private Backend backend;
	private Activity pay;

	@Before
	public void setUp() throws Exception {
		backend = Backend.current();
		PaymentActivity.reset();
		String driver = Trips.user("13900000001", "王师傅", 0, "粤A12345");
		String li = Trips.user("13800000002", "李雷", 2, null);
		long start = System.currentTimeMillis() / 1000 + 3600;
		Trips.trip(driver, start);
		Trips.startAs(li, "13800000002", true);
		ParameterStore.setCarSeat(app, 2);
		String found = Trips.post("getDrivers", "token", li, "startTime", "" + start, "num", "2", "s_lat", "23.1291", "s_lng",
				"113.2644", "e_lat", "23.0210", "e_lng", "113.1214").getAsJsonArray("drivers").get(0).toString();
		Intent intent = new Intent(app, CommitPayActivity.class).putExtra("data", new Gson().fromJson(found, DriverInfo.class));
		pay = Screens.start(intent);
		Screens.idle(800);
	}

	/** Short of balance: the fare and balance show; the charge is made and the payment screen answers unpaid. */
	@Test
	public void shortOfBalanceGetsUnpaidAnswer() throws Exception {
		assertTrue(Screens.texts(pay).toString(), Screens.texts(pay).contains("共12元"));
		assertTrue(Screens.texts(pay).toString(), Screens.texts(pay).contains("余额: 2.0元"));

		assertEquals("cancel", payAmount("10"));
		assertEquals("用户取消操作", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());
		assertEquals(1, backend.charges().size());
		assertFalse(backend.charges().get(0).paid);
		assertEquals(2.0, backend.findUser("13800000002").balance, 0.001);
	}

	/** Paid by the test's own call: the screen closes with RESULT_OK and the balance has grown. */
	@Test
	public void paidChargeRaisesBalance() throws Exception {
		PaymentActivity.payNext();
		assertEquals("success", payAmount("10"));
		String chargeId = JsonParser.parseString(PaymentActivity.charges().get(0)).getAsJsonObject().get("id").getAsString();
		assertTrue(backend.markPaid(chargeId));
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		assertTrue(pay.isFinishing());
		assertEquals(12.0, backend.findUser("13800000002").balance, 0.001);
	}

	/** The charge fails (server unreachable): the loading dialog closes. */
	@Test
	public void failedChargeClosesLoading() {
		Backend.stop();
		((EditText) pay.findViewById(R.id.amount_input)).setText("10");
		pay.findViewById(R.id.pay_button).performClick();
		Screens.idle(1000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Types the amount, taps pay, runs the payment screen the app asks for and hands its answer back. */
	private String payAmount(String amount) {
		((EditText) pay.findViewById(R.id.amount_input)).setText(amount);
		pay.findViewById(R.id.pay_button).performClick();
		Screens.idle(1000);
		Intent request = shadowOf(pay).getNextStartedActivityForResult().intent;
		assertEquals(app.getPackageName() + ".wxapi.WXPayEntryActivity", request.getComponent().getClassName());
		Activity payment = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
		Intent answer = shadowOf(payment).getResultIntent();
		shadowOf(pay).receiveResult(request, shadowOf(payment).getResultCode(), answer);
		return answer.getStringExtra("pay_result");
	}
}
