/*
 * Walks the profile screens from the main screen's drawer: the profile, its edit screen, the name
 * dialog, the gender list, and the avatar flow through album, crop screen and upload. It then
 * checks what the backend stored and what the profile shows afterwards. The helpers play the
 * system's part for activities started for a result: they take the started intent from the shadow,
 * run the crop screen by hand and feed its result back. Waits on the main looper let the network
 * calls answer before the assertions.
 */
package com.daldenor.ecar.bypass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.carpooling.activity.Trips;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.common.view.RoundDrawee;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.Backend;

/** Job 20: my profile, its edit screen (name, gender, avatar cropped and uploaded) and the name check. */
@RunWith(RobolectricTestRunner.class)
public class MyUserInfoActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();

	/** The main screen's drawer -> my profile -> its edit screen, once the profile has loaded. */
	private Activity editScreen(Activity main) {
		// Each click is followed by Screens.next to get the screen it started, then an 800 ms idle
		// so that screen's data has loaded.
		main.findViewById(R.id.tv_personal).performClick();
		Activity profile = Screens.next();
		Screens.idle(800);
		profile.findViewById(R.id.edit_layout).performClick();
		Activity edit = Screens.next();
		Screens.idle(800);
		return edit;
	}

	private static void type(String text) {
		// Fills the most recently shown input dialog and confirms it, so the caller must have
		// opened that dialog just before.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.input_dialog_edit)).setText(text);
		dialog.findViewById(R.id.input_dialog_ok).performClick();
	}

	/** Picks a photo from the album, crops it and waits for the upload. */
	private static void pickAvatar(Activity edit) throws Exception {
		File photo = new File(edit.getCacheDir(), "album.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A 300 by 200 picture, so the crop screen is given a picture that is not square.
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		edit.findViewById(R.id.avatar_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.avatar_picker_album).performClick();
		ShadowActivity shadow = shadowOf(edit);
		Intent album = shadow.getNextStartedActivityForResult().intent;
		// The album's answer carries the photo's file URI, and the edit screen answers it by
		// starting the crop screen for a result.
		shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Screens.idle(500);
		Intent crop = shadow.getNextStartedActivityForResult().intent;
		// The crop request is run as its own activity with the intent the edit screen built;
		// clicking its 完成 button sets the result that is then handed back to the edit screen.
		Activity head = Robolectric.buildActivity(HeadEditActivity.class, crop).setup().get();
		assertTrue(Screens.texts(head).contains("完成"));
		head.findViewById(R.id.edit_layout).performClick();
		shadow.receiveResult(crop, shadowOf(head).getResultCode(), shadowOf(head).getResultIntent());
		Screens.idle(2000);
	}

	@Test
	public void aUserEditsNameGenderAndAvatarAndSeesThemOnTheProfile() throws Exception {
		String token = Trips.user("13800000021", "张先生", 12.5, null);
		// Gender 1 is what the edit screen shows as 男.
		Backend.current().findUser("13800000021").gender = 1;
		Activity main = Trips.startAs(token, "13800000021", true);
		Activity edit = editScreen(main);
		assertTrue(Screens.texts(edit).containsAll(List.of("张先生", "男", "保存")));

		edit.findViewById(R.id.nickname_layout).performClick();
		type("李女士");
		edit.findViewById(R.id.gender_layout).performClick();
		ListView genders = ShadowDialog.getLatestDialog().findViewById(R.id.title_listview);
		// Item 1 of the gender list is chosen, and after saving the backend holds gender 0 for it.
		genders.performItemClick(genders.getAdapter().getView(1, null, genders), 1, 1);

		pickAvatar(edit);

		edit.findViewById(R.id.edit_layout).performClick();
		Screens.idle(800);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FirstActivity.class.getName(), back.getComponent().getClassName());
		// A successful save starts FirstActivity again with extra m set to 11.
		assertEquals(11, back.getIntExtra("m", 0));
		Backend.User user = Backend.current().findUser("13800000021");
		assertEquals("李女士", user.name);
		assertEquals(0, user.gender);
		assertNotNull(Backend.current().upload(user.headKey));

		Screens.idle(1300);
		main.findViewById(R.id.tv_personal).performClick();
		Activity profile = Screens.next();
		Screens.idle(800);
		assertTrue(Screens.texts(profile).containsAll(List.of("李女士", "12.5", "编辑")));
		// Gender 0 gives the woman's default avatar underneath, while the drawee loads the
		// uploaded key.
		assertEquals(R.drawable.default_woman_avatar,
				shadowOf(((ImageView) profile.findViewById(R.id.avatar_image)).getDrawable()).getCreatedFromResId());
		assertTrue(((RoundDrawee) profile.findViewById(R.id.avatar_drawee)).getCurrentUrl()
				.contains(user.headKey));
	}

	@Test
	public void anEmptyNameIsRefusedAndTheScreenStays() {
		Activity main = Trips.startAs(Trips.user("13800000022", "张先生", 0, null), "13800000022", true);
		Activity edit = editScreen(main);
		edit.findViewById(R.id.nickname_layout).performClick();
		type("");
		edit.findViewById(R.id.edit_layout).performClick();
		Screens.idle(800);
		assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
		assertEquals("张先生", Backend.current().findUser("13800000022").name);
		// No started activity and an unfinished screen show that the refusal keeps the user on the
		// edit screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(edit.isFinishing());
	}

	/** The avatar upload fails (the server is gone): the avatar stays as it was and no key is kept for saving. */
	@Test
	public void aFailedAvatarUploadIsNotTakenAsUploaded() throws Exception {
		Activity main = Trips.startAs(Trips.user("13800000023", "张先生", 0, null), "13800000023", true);
		MyUserInfoEditActivity edit = (MyUserInfoEditActivity) editScreen(main);
		String shown = ((RoundDrawee) edit.findViewById(R.id.avatar_drawee)).getCurrentUrl();
		// With the backend stopped, the upload inside pickAvatar fails.
		Backend.stop();
		pickAvatar(edit);
		assertNull(edit.avatarUrl);
		assertEquals(shown, ((RoundDrawee) edit.findViewById(R.id.avatar_drawee)).getCurrentUrl());
	}
}
