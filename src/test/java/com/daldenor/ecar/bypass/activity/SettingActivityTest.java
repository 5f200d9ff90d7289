/*
 * Drives the settings screen of a signed-in user through Trips.startAs and checks what its buttons
 * do: the image cache folder under external storage is deleted, the update check answers with a
 * toast, the agreement page loads a static page under the current Backend URL, the about page
 * shows the version, and logout clears the token, the chat user and the safe mode before the login
 * screen opens. Each test reaches the screen through settings(), which also keeps the main screen
 * in main so the logout test can destroy it.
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
import android.os.Environment;
import android.webkit.WebView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.carpooling.activity.Trips;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.login.activity.LoginActivity;
import com.daldenor.ecar.service.SendPositionService;
import com.daldenor.ecar.util.ParameterStore;
import com.easemob.chat.EMChatManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Backend;

/** Job 21: settings: clear the cache, check for an update, the pages, about, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();
	/**
	 * Robolectric's application; ParameterStore and the shadow lookups of started activities and
	 * stopped services all go through it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Set by settings(); the logout test destroys it by hand and only then checks safe mode, the
	 * stopped service and the login screen.
	 */
	private Activity main;

	/**
	 * Signs in a user with this mobile, zero balance and no plate, taps the settings entry and
	 * returns the screen it starts; each test passes its own mobile.
	 */
	private Activity settings(String mobile) {
		main = Trips.startAs(Trips.user(mobile, "王女士", 0, null), mobile, true);
		main.findViewById(R.id.tv_setting).performClick();
		return Screens.next();
	}

	@Test
	public void settingsClearTheCacheCheckForUpdatesAndShowThePages() throws Exception {
		Activity setting = settings("13800000031");
		// The file sits two folders down, so mkdirs creates ecar/imagecache; with && the assertion
		// fails if the folder or the file already existed.
		File cached = new File(Environment.getExternalStorageDirectory(), "ecar/imagecache/a.jpg");
		assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
		setting.findViewById(R.id.clear_cache_button).performClick();
		// The folder itself is checked, not only the file: clearing must remove imagecache as a
		// whole.
		assertFalse(cached.getParentFile().exists());
		assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

		setting.findViewById(R.id.update_button).performClick();
		// Lets the update check answer before the latest toast is read.
		Screens.idle(100);
		assertEquals("没有可用更新", ShadowToast.getTextOfLatestToast());

		setting.findViewById(R.id.agreement_button).performClick();
		Activity page = Screens.next();
		assertTrue(Screens.texts(page).contains("合乘协议"));
		assertEquals(Backend.current().url() + "/static/html/hcxy.html",
				shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
		// 1300 ms clears the screen's guard against a double launch before the about button is
		// tapped.
		Screens.idle(1300);
		setting.findViewById(R.id.about_button).performClick();
		assertTrue(Screens.texts(Screens.next()).contains("当前版本：1.0"));
	}

	@Test
	public void logoutEndsTheSessionTheChatAndTheEscort() {
		Activity setting = settings("13800000032");
		// Safe mode is switched on first so the test can see logout switch it off.
		ParameterStore.setOnSafeModel(app, true);
		// Lets pending chat work finish so the current chat user is the signed-in mobile before
		// logout.
		EMChatManager.standInWaitIdle();
		assertEquals("13800000032", EMChatManager.standInCurrentUser());
		setting.findViewById(R.id.logout_button).performClick();
		// After logout the stored token reads as an empty string.
		assertEquals("", ParameterStore.getToken(app));
		EMChatManager.standInWaitIdle();
		assertNull(EMChatManager.standInCurrentUser());

		Intent first = shadowOf(app).getNextStartedActivity();
		assertEquals(FirstActivity.class.getName(), first.getComponent().getClassName());
		// the task's FirstActivity (singleTask) takes the intent and clears the screens above it
		Robolectric.buildActivity(FirstActivity.class).create().newIntent(first).start().resume();
		// The checks below expect safe mode off, SendPositionService stopped and LoginActivity
		// started only once the main screen is destroyed.
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(main);
		assertFalse(ParameterStore.isOnSafeModel(app));
		assertEquals(SendPositionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(setting.isFinishing());
	}
}
