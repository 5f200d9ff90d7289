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
import com.daldenor.ecar.util.DateUtil;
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

import java.util.List;

import backend.Backend;

/**
 * Job 12: commit and pay. A passenger who joined with two seats (12 yuan) and then withdrew part of
 * the balance taps 确认上车 after the departure: the pay screen opens with the order's fare and the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class CommitPayActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private final Context app = RuntimeEnvironment.getApplication();
	private Backend backend;
	private long start;
	private Activity main;
	private Activity pay;

	@Before
	public void setUp() throws Exception {
		backend = Backend.current();
		PaymentActivity.reset();
		String driver = Trips.user("13900000001", "王师傅", 0, "粤A12345");
		// The passenger starts with 20.
		String li = Trips.user("13800000002", "李雷", 20, null);
		// The departure is 2 s ahead. The sleep waits until 500 ms after it, and max(0, ...)
		// covers a setup that already took longer.
		start = System.currentTimeMillis() / 1000 + 2;
		Trips.trip(driver, start);
		Trips.join(li, 2);
		// Two seats cost 12. Withdrawing 10 leaves 10, short of the fare.
		Trips.post("withdrawal/apply", "token", li, "price", "10", "alipay", "ll@example.com", "name", "李雷");
		Thread.sleep(Math.max(0, start * 1000 - System.currentTimeMillis() + 500));
		main = Trips.startAs(li, "13800000002", true);
		confirm();
		pay = Screens.next();
		Screens.idle(800);
	}

	/** Unpaid, the screen and the balance stay; paid, it closes, and confirming again pays the driver and ends the order. */
	@Test
	public void shortOfFarePaysThenConfirms() throws Exception {
		assertTrue(pay instanceof CommitPayActivity);
		List<String> texts = Screens.texts(pay);
		assertTrue(texts.toString(), texts.containsAll(List.of("天河城", "佛山站", DateUtil.formatMonthDayTime(start), "共12元", "余额: 10.0元")));

		// With no payment queued, the payment screen answers "cancel".
		assertEquals("cancel", payAmount("10"));
		assertEquals("用户取消操作", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());
		assertFalse(backend.charges().get(0).paid);
		// An unpaid charge leaves the balance at 10.
		assertEquals(10.0, backend.findUser("13800000002").balance, 0.001);

		Screens.idle(1300); // the screen's guard against a double launch
		PaymentActivity.payNext();
		assertEquals("success", payAmount("10"));
		// The second charge handed to the payment screen is the paid one. Marking it paid stands
		// in for the payment service's confirmation.
		String chargeId = JsonParser.parseString(PaymentActivity.charges().get(1)).getAsJsonObject().get("id").getAsString();
		assertTrue(backend.markPaid(chargeId));
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		assertTrue(pay.isFinishing());

		confirm();
		assertTrue(backend.orders().get(0).confirmed);
		// 10 + 10 paid = 20, and confirming takes the 12 fare, leaving 8. The driver gets the 12.
		assertEquals(8.0, backend.findUser("13800000002").balance, 0.001);
		assertEquals(12.0, backend.findUser("13900000001").balance, 0.001);
		// Once the order ends, the main screen offers a new ride.
		assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("我要拼车"));
	}

	/** The charge fails (server unreachable): the loading dialog closes. */
	@Test
	public void failedChargeClosesLoading() {
		// With the backend stopped, the charge request fails.
		Backend.stop();
		((EditText) pay.findViewById(R.id.amount_input)).setText("10");
		pay.findViewById(R.id.pay_button).performClick();
		Screens.idle(1000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** The order's start and end places open on the map. */
	@Test
	public void placesOpenOnTheMap() {
		pay.findViewById(R.id.resource_satrt_desc).performClick();
		// The extra "A" carries the place name to the map.
		assertEquals("天河城", shadowOf(pay).getNextStartedActivity().getStringExtra("A"));
		Screens.idle(1300); // the screen's guard against a double launch
		pay.findViewById(R.id.resource_end_desc).performClick();
		assertEquals("佛山站", shadowOf(pay).getNextStartedActivity().getStringExtra("A"));
	}

	/** Taps 确认上车 on the main screen and confirms in its dialog. */
	private void confirm() {
		main.findViewById(R.id.commit_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
		Screens.idle(1000);
	}

	/** Types the amount, taps pay, runs the payment screen the app asks for and hands its answer back. */
	private String payAmount(String amount) {
		((EditText) pay.findViewById(R.id.amount_input)).setText(amount);
		pay.findViewById(R.id.pay_button).performClick();
		Screens.idle(1000);
		Intent request = shadowOf(pay).getNextStartedActivityForResult().intent;
		// The app asks for its own WXPayEntryActivity; the test answers with PaymentActivity built
		// from the same request.
		assertEquals(app.getPackageName() + ".wxapi.WXPayEntryActivity", request.getComponent().getClassName());
		Activity payment = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
		Intent answer = shadowOf(payment).getResultIntent();
		shadowOf(pay).receiveResult(request, shadowOf(payment).getResultCode(), answer);
		return answer.getStringExtra("pay_result");
	}
}
