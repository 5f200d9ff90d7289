/*
 * Follows launch from FirstActivity through WelcomeActivity to the first real screen. With no
 * session, the welcome screen waits, then opens LoginActivity and stores the screen width, the
 * fixed location and its city in ParameterStore. With a token and phone stored for a seeded user,
 * it opens MainActivity and logs the chat client in.
 */
package com.daldenor.ecar.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.util.ParameterStore;
import com.easemob.chat.EMChat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Job 1: the start from the launcher through the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void freshInstallGoesToLoginAndSavesScreenAndLocation() {
		Screens.fix(23.1322, 113.3270);
		Screens.start(FirstActivity.class);
		Activity welcome = Screens.next();
		assertTrue(welcome instanceof WelcomeActivity);
		// After 1000 ms nothing has followed the welcome screen, but after 2200 ms in all
		// LoginActivity has, so the hand-off falls between the two.
		Screens.idle(1000);
		assertEquals(null, Screens.next());

		Screens.idle(1200);
		assertTrue(Screens.next() instanceof LoginActivity);
		assertTrue(ParameterStore.getScreenWidth(app) > 0);
		assertEquals(23.1322, ParameterStore.getLastLocation(app).getLat(), 1e-6);
		assertEquals("广州市", ParameterStore.getCity(app));
	}

	@Test
	public void storedSessionGoesToMainAndLogsIntoChat() {
		// seedUser gives a filled profile, so the stored session leads to main rather than the
		// profile editor; login registers the token so the server accepts it.
		ParameterStore.setToken(app, Backend.current().login(Backend.current().seedUser("13800000001", "李雷", 0, null)));
		ParameterStore.setPhone(app, "13800000001");
		Screens.start(FirstActivity.class);
		Screens.next();
		// 2200 ms is the same total wait that brought up LoginActivity in the fresh install case.
		Screens.idle(2200);
		assertTrue(Screens.next() instanceof MainActivity);
		assertTrue(EMChat.getInstance().isLoggedIn());
	}
}
