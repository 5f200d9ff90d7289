/*
 * Walks a driver without a car from the route publish screen into car info, fills brand, model,
 * type, plate and three photos, submits, and publishes once the car is saved. openRelease and pick
 * come from DriverReleaseActivityTest, choose() answers the list dialogs, photo() feeds a
 * generated JPEG back as a gallery pick, and submit() taps the button. The checks read toasts, the
 * saved car and its uploads from the backend, and a replaced upload-token route counts how often
 * the token is asked for.
 */
package com.daldenor.ecar.carpooling.activity;

import static com.daldenor.ecar.carpooling.activity.DriverReleaseActivityTest.MOBILE;
import static com.daldenor.ecar.carpooling.activity.DriverReleaseActivityTest.openRelease;
import static com.daldenor.ecar.carpooling.activity.DriverReleaseActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.util.ParameterStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

/** Job 10: a driver without a car is sent to car info, fills it in with photos, and then publishes. */
@RunWith(RobolectricTestRunner.class)
public class DriverInfoEditActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();
	/**
	 * Robolectric's application; ParameterStore and the picture files in its cache folder go
	 * through it.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private Backend backend;
	/**
	 * The publish screen stays open beneath the car info screen, so the first test can publish
	 * from it again after submitting.
	 */
	private Activity release, edit;

	@Before
	public void setUp() throws Exception {
		backend = Backend.current();
		ParameterStore.setFirstReadIdentityTip(app, false);
		// The driver tip is taken as read, as in DriverReleaseActivityTest, so no tip screen comes
		// between publishing and car info.
		ParameterStore.setDriverReadTip(app, true);
		// A null plate makes a driver without a car, so nextStep sends him to car info instead of
		// publishing.
		release = openRelease(null, true);
		pick(release, R.id.releaseStartPlace, "天河城");
		pick(release, R.id.releaseEndPlace, "广州南站");
		release.findViewById(R.id.nextStep).performClick();
		Screens.idle(1000);
		edit = Screens.next();
		// 1300 ms clears the screen's guard against a double launch.
		Screens.idle(1300);
	}

	/** Picks the row with this text in the list dialog on top. */
	private static void choose(String item) {
		// The list dialog is the latest one shown; its items are compared with equals, so the text
		// must match a row exactly.
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.title_listview);
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++)
			if (item.equals(rows.getItem(i)))
				list.performItemClick(rows.getView(i, null, list), i, i);
		Screens.idle(800);
	}

	/** Taps a photo slot, picks a picture from the gallery the app asks for, and hands it back. */
	private void photo(int slot) throws Exception {
		edit.findViewById(slot).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.avatar_picker_album).performClick();
		Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// The slot's id names the file, so the three photos never overwrite one another.
		File picture = new File(app.getCacheDir(), slot + ".jpg");
		try (FileOutputStream file = new FileOutputStream(picture)) {
			// A 64 by 48 JPEG at quality 90 is written to the cache folder.
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
		}
		// Handed back as a file URI with RESULT_OK, the shape of a gallery pick.
		shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Screens.idle(1300);
	}

	private void submit() {
		edit.findViewById(R.id.submit).performClick();
		Screens.idle(800);
	}

	@Test
	public void driverFillsCarInfoWithPhotosThenPublishes() throws Exception {
		// Opening car info first shows the toast asking the driver to fill it in.
		assertEquals("您还没有填写司机信息喔~\n请先填写", ShadowToast.getTextOfLatestToast());
		edit.findViewById(R.id.car_brand).performClick();
		choose("本田");
		// Choosing a brand fills the model row with a default, read here before it is changed.
		assertEquals("雅阁", ((TextView) edit.findViewById(R.id.car_city)).getText().toString());
		edit.findViewById(R.id.car_city).performClick();
		choose("飞度");
		edit.findViewById(R.id.car_type).performClick();
		// Type B together with the plate 12345 gives the area asserted below.
		choose("B");
		((EditText) edit.findViewById(R.id.car_plate_number)).setText("12345");
		photo(R.id.driver_card_photo_layout);
		photo(R.id.running_card_photo_layout);
		photo(R.id.car_photo_layout);
		submit();
		assertEquals("资料提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
		Backend.Car car = backend.findUser(MOBILE).car;
		assertEquals("粤B", car.area);
		assertEquals("12345", car.plate);
		assertEquals("飞度", car.model);
		// Each photo field holds an upload key, and the backend must find an upload under all
		// three.
		for (String key : new String[] { car.driverLicence, car.carLicence, car.carImg })
			assertNotNull(key, backend.upload(key));

		// Back on the publish screen, nextStep now publishes because the driver has a car.
		release.findViewById(R.id.nextStep).performClick();
		Screens.idle(1000);
		assertEquals("发布路线成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, backend.routes().size());
	}

	/** Submit names the first thing missing: a plate of 5 characters, the model, then each photo; nothing is sent. */
	@Test
	public void submitNamesTheFirstMissingField() throws Exception {
		((EditText) edit.findViewById(R.id.car_plate_number)).setText("1234");
		// Four characters fail the plate rule, which is checked before the model.
		submit();
		assertEquals("请输入正确的车牌号码", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.car_plate_number)).setText("12345");
		submit();
		assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
		edit.findViewById(R.id.car_brand).performClick();
		choose("大众");
		edit.findViewById(R.id.car_city).performClick();
		choose("速腾");
		submit();
		assertEquals("请上传驾驶证", ShadowToast.getTextOfLatestToast());
		photo(R.id.driver_card_photo_layout);
		submit();
		assertEquals("请上传行驶证", ShadowToast.getTextOfLatestToast());
		photo(R.id.running_card_photo_layout);
		submit();
		assertEquals("请上传车照", ShadowToast.getTextOfLatestToast());
		// No refused submit saved a car.
		assertNull(backend.findUser(MOBILE).car);
	}

	/** The server refuses the upload token (not a network failure): its message shows, and the token is asked for once. */
	@Test
	public void refusedUploadTokenShowsTheMessage() {
		AtomicInteger asked = new AtomicInteger();
		// Replaces the backend's reply: each call is counted and answered with a non-success
		// status and a message.
		Backend.route("/api/getUploadToken", (b, form, user, reply) -> {
			asked.incrementAndGet();
			reply.put("status", "busy");
			reply.put("msg", "服务繁忙");
		});
		((DriverInfoEditActivity) edit).loadUploadToken();
		Screens.idle(1000);
		assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
		// One request only: a refused token is not asked for again.
		assertEquals(1, asked.get());
	}
}
