/*
 * Drives a first login end to end under Robolectric. A mobile with no filled profile lands on
 * UserInfoEditActivity, an avatar is picked from the album, cropped in HeadEditActivity and
 * uploaded, and the completed form reaches MainActivity. Results are checked on both sides: in the
 * editor's views and in the user record the Backend server keeps. newUsersProfile must run first,
 * since pickAvatar and each test click views on the editor it returns.
 */
package com.daldenor.ecar.login.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.bypass.activity.HeadEditActivity;
import com.daldenor.ecar.bypass.activity.WebViewActivity;
import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.common.view.TitleBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import backend.Backend;

/** Job 4: the new user's profile, with an avatar picked, cropped and uploaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoEditActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();

	@After
	public void tearDown() {
		LoginActivityTest.stopCountdown();
	}

	/**
	 * Logs in with the code requestCode gives for this mobile. Backend.user creates an unknown
	 * mobile with filled false, so the next screen must be the profile editor rather than main.
	 */
	private Activity newUsersProfile(String mobile) {
		Activity login = LoginActivityTest.loginScreen();
		LoginActivityTest.logIn(login, LoginActivityTest.requestCode(login, mobile));
		Activity edit = Screens.next();
		assertTrue(edit instanceof UserInfoEditActivity);
		Screens.idle(800);
		return edit;
	}

	/** Picks a photo from the album, crops it and waits for the upload. */
	private String pickAvatar(Activity edit) throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		edit.findViewById(R.id.avatar_view).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.avatar_picker_album).performClick();
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The result is delivered against the same pick intent, so the editor's onActivityResult
		// sees the request code it started the picker with.
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Screens.idle(800);

		// Handling the picked photo makes the editor start a second activity for result, the crop.
		// That intent is launched for real, so HeadEditActivity's own code produces the result.
		Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
		Activity head = Screens.start(crop);
		assertTrue(head instanceof HeadEditActivity);
		((TitleBar) head.findViewById(R.id.title_bar)).editLayout.performClick();
		// The click on the title bar's edit area finishes the head editor; its result intent
		// carries the cropped file under "path".
		Intent cropped = shadowOf(head).getResultIntent();
		// The head editor's own result code is forwarded, so a cancelled crop would reach the
		// editor as cancelled.
		shadowOf(edit).receiveResult(crop, shadowOf(head).getResultCode(), cropped);
		Screens.idle(2500);
		return cropped.getStringExtra("path");
	}

	@Test
	public void newUserFillsTheProfileWithAnAvatarAndReachesMain() throws Exception {
		// Fixes the device location; the city asserted at the end is the one these coordinates
		// resolve to.
		Screens.fix(23.1322, 113.3270);
		Activity edit = newUsersProfile("13900000011");
		assertTrue(Screens.texts(edit).contains("完善资料"));
		assertEquals("姓氏", ((TextView) edit.findViewById(R.id.name_input)).getHint().toString());
		// The male label starts in the theme colour, so male is the preselected gender before any
		// click.
		int theme = edit.getResources().getColor(R.color.theme);
		assertEquals(theme, ((TextView) edit.findViewById(R.id.male_label)).getCurrentTextColor());
		String cropped = pickAvatar(edit);
		// After a successful upload, the avatar view shows the local cropped file rather than a
		// server URL.
		assertEquals("file://" + cropped, ((RoundDrawee) edit.findViewById(R.id.avatar_view)).getCurrentUrl());

		((TextView) edit.findViewById(R.id.name_input)).setText("王");
		((TextView) edit.findViewById(R.id.nickname_input)).setText("爬山");
		// Choosing female is stored as gender 0, and the stored name becomes the surname plus the
		// honorific for that gender, "王女士".
		edit.findViewById(R.id.female_label).performClick();
		edit.findViewById(R.id.complete_button).performClick();
		Screens.idle(800);
		assertTrue(Screens.next() instanceof MainActivity);

		Backend.User user = Backend.current().findUser("13900000011");
		assertTrue(user.filled);
		assertEquals("王女士", user.name);
		// The nickname field is stored as the user's hobby.
		assertEquals("爬山", user.hobby);
		assertEquals(0, user.gender);
		// The city comes from the fixed location, not from any input on this screen.
		assertEquals("广州市", user.city);
		// The avatar key is built from the mobile: "E", the mobile, "C", a run of digits, then
		// ".jpeg".
		assertTrue(user.headKey.matches("E13900000011C\\d+\\.jpeg"));
		// The bytes stored under that key equal the cropped file byte for byte, so the crop's
		// output is uploaded unchanged.
		assertArrayEquals(Files.readAllBytes(new File(cropped).toPath()), Backend.current().upload(user.headKey));
	}

	@Test
	public void agreementOpensFromTheServer() {
		Activity edit = newUsersProfile("13900000013");
		// The agreement page is loaded from the running server's static path, so its URL follows
		// the address Backend.start set in "ecar.server".
		edit.findViewById(R.id.agreement_link).performClick();
		Activity page = Screens.next();
		assertTrue(page instanceof WebViewActivity);
		assertTrue(Screens.texts(page).contains("合乘协议"));
		assertEquals(Backend.current().url() + "/static/html/hcxy.html", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
	}

	@Test
	public void nameAndAnUploadedAvatarAreRequired() throws Exception {
		Activity edit = newUsersProfile("13900000012");
		// The checks run in order: with both the name and the avatar missing, only the name
		// message shows, and the avatar message appears once a name is set.
		edit.findViewById(R.id.complete_button).performClick();
		assertEquals("您好，请先填写姓氏~", ShadowToast.getTextOfLatestToast());
		((TextView) edit.findViewById(R.id.name_input)).setText("王");
		edit.findViewById(R.id.complete_button).performClick();
		assertEquals("请先上传头像", ShadowToast.getTextOfLatestToast());

		// With the server stopped, the pick and crop still happen but the upload fails. Completing
		// is still refused, and the avatar view falls back to an empty URL.
		Backend.stop();
		pickAvatar(edit);
		edit.findViewById(R.id.complete_button).performClick();
		assertEquals("请先上传头像", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((RoundDrawee) edit.findViewById(R.id.avatar_view)).getCurrentUrl());
	}
}
