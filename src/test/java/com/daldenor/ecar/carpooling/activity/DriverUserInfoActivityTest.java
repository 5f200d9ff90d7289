/*
 * Robolectric test of a passenger opening a driver's profile from the choose-driver screen and
 * booking that driver's trip. The setup seeds the backend with a driver, a JPEG car photo and a
 * trip one hour ahead, plus a passenger with 20 yuan. It then runs a real getDrivers search and
 * starts PassengerChooseDriverActivity with the parsed result. Both tests open the profile through
 * openProfile and book three seats at 6 yuan. One books straight away; the other, short of
 * balance, goes through the recharge dialog and PaymentActivity before booking.
 */
package com.daldenor.ecar.carpooling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.io.ByteArrayOutputStream;
import java.util.List;

import app.carpool.model.DriverListResponse;
import app.geo.GeoPoint;
import backend.Backend;

/** Job 11: a passenger, choosing among the drivers a search found, opens a driver's profile and books. */
@RunWith(RobolectricTestRunner.class)
public class DriverUserInfoActivityTest {
	/**
	 * Each test gets a fresh environment from this rule; the Backend read in setUp belongs to it.
	 */
	@Rule
	public final StandIns standIns = new StandIns();
	private final Context app = RuntimeEnvironment.getApplication();
	private Backend backend;
	private Activity choose;

	@Before
	public void setUp() throws Exception {
		backend = Backend.current();
		// Clears the charges PaymentActivity has recorded, so the last entry of charges() in the
		// recharge test is that test's own charge.
		PaymentActivity.reset();
		// Marks the identity tip as already read; the main screen test shows the tip is hidden
		// once this flag is false.
		ParameterStore.setFirstReadIdentityTip(app, false);
		String driver = Trips.user("13900000001", "王师傅", 0, "粤A12345");
		ByteArrayOutputStream car = new ByteArrayOutputStream();
		// A real JPEG is stored because the photo screen must decode it into a BitmapDrawable,
		// which the first test asserts.
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, car);
		backend.seedUpload("car.jpeg", car.toByteArray());
		backend.findUser("13900000001").car.carImg = "car.jpeg";
		// Epoch seconds one hour from now, so the trip lies in the future; the same value is
		// reused as the search's startTime.
		long start = System.currentTimeMillis() / 1000 + 3600;
		Trips.trip(driver, start);
		String li = Trips.user("13800000002", "李雷", 20, null);
		// The passenger is started last, so the search below runs with this passenger's token.
		Trips.startAs(li, "13800000002", true);
		ParameterStore.setOrigin(app, "天河城");
		ParameterStore.setOriginLocation(app, new GeoPoint(23.1291, 113.2644));
		ParameterStore.setDestination(app, "佛山站");
		ParameterStore.setDestinationLocation(app, new GeoPoint(23.0210, 113.1214));
		// The search coordinates match the origin and destination stored above, so the choose
		// screen and the profile show 天河城 and 佛山站.
		String found = Trips.post("getDrivers", "token", li, "startTime", "" + start, "num", "1", "s_lat", "23.1291", "s_lng",
				"113.2644", "e_lat", "23.0210", "e_lng", "113.1214").toString();
		choose = Screens.start(new Intent(app, PassengerChooseDriverActivity.class).putExtra("drivers",
				new Gson().fromJson(found, DriverListResponse.class)));
		Screens.idle(1300);
	}

	/**
	 * The first page of the pager is the only driver found; clicking it opens the profile, which
	 * is returned after the screen settles.
	 */
	private Activity openProfile() {
		((ViewPager) choose.findViewById(R.id.pager_choose_driver)).getChildAt(0).performClick();
		Activity profile = Screens.next();
		Screens.idle(1000);
		return profile;
	}

	/** The driver's page in the list opens the profile; its car photo opens full size; booking joins the trip. */
	@Test
	public void passengerSeesTheDriversProfileAndBooks() {
		Activity profile = openProfile();
		List<String> texts = Screens.texts(profile);
		int start = texts.indexOf("起点");
		// The four labels must appear one after another starting at 起点, so both place names are
		// checked against their own labels.
		assertEquals(texts.toString(), List.of("起点", "天河城", "终点", "佛山站"), texts.subList(start, start + 4));
		assertTrue(texts.toString(), texts.containsAll(List.of("王师傅", "粤A12345\n\n大众 朗逸", "准时出发", "6元", "跟TA拼车")));

		profile.findViewById(R.id.car_photo).performClick();
		Activity photo = Screens.next();
		Screens.idle(1000);
		assertTrue(((ImageView) photo.findViewById(R.id.photo_image)).getDrawable() instanceof BitmapDrawable);
		Screens.idle(1300);

		profile.findViewById(R.id.action_button).performClick();
		// The fare shown on the profile, 6 yuan, times 3 seats gives 18.
		assertEquals("共计 6 x 3 = 18 元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_content)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
		Screens.idle(1000);
		assertEquals("拼车成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, backend.orders().size());
		// 18 yuan of seats booked, yet the balance stays at 20: the booking does not take the fare
		// from the balance at this point.
		assertEquals(20.0, backend.findUser("13800000002").balance, 0.001);
	}

	/** Short of balance (10 yuan for 3 seats at 6): the recharge dialog, a charge paid on the payment screen, then the booking. */
	@Test
	public void shortOfBalanceRechargesThenBooks() throws Exception {
		// 10 yuan is below the 18 that 3 seats cost, so confirming opens the recharge dialog
		// instead of booking.
		backend.findUser("13800000002").balance = 10;
		Activity profile = openProfile();
		profile.findViewById(R.id.action_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
		Screens.idle(1000);
		Dialog recharge = ShadowDialog.getLatestDialog();
		// The recharge dialog shows the current balance, 10, formatted as a double.
		assertEquals("¥ 10.0", ((TextView) recharge.findViewById(R.id.tv_amount)).getText().toString());
		((EditText) recharge.findViewById(R.id.amount_input)).setText("10");
		recharge.findViewById(R.id.recharge_confirm).performClick();
		Screens.idle(1000);

		// Called before the payment screen is built below; the result that screen sets is what the
		// profile receives further down.
		PaymentActivity.payNext();
		// The recharge started PaymentActivity for a result from the profile; the same request
		// intent is used to build that screen.
		Intent request = shadowOf(profile).getNextStartedActivityForResult().intent;
		Activity payment = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
		// The newest recorded charge is this recharge's; its id is what the backend must mark as
		// paid.
		String charge = JsonParser.parseString(PaymentActivity.charges().get(PaymentActivity.charges().size() - 1))
				.getAsJsonObject().get("id").getAsString();
		assertTrue(backend.markPaid(charge));
		// Hands the payment screen's result to the profile, which then books.
		shadowOf(profile).receiveResult(request, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		Screens.idle(1000);
		assertEquals("拼车成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, backend.orders().get(0).seats);
		// 10 yuan before, plus the 10 recharged, gives 20; the booking leaves it there.
		assertEquals(20.0, backend.findUser("13800000002").balance, 0.001);
	}
}
