/*
 * Robolectric tests of SMS login. Each test starts the app from FirstActivity, waits past the
 * welcome screen to reach LoginActivity, requests a code and reads the code the backend recorded,
 * then submits it. They check which screen opens next and what session ParameterStore and the chat
 * login hold. The static field `shown` links loginScreen to stopCountdown, which runs after every
 * test.
 */
package com.daldenor.ecar.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.util.ParameterStore;
import com.easemob.chat.EMChat;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 3: login by SMS, from a fresh install's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		// The countdown must be cancelled after every test, including failing ones, or its timer
		// keeps ticking into the next test.
		stopCountdown();
	}

	/**
	 * Static because loginScreen and the other helpers are static; it holds the last login screen
	 * shown so its countdown can be cancelled.
	 */
	private static LoginActivity shown;

	/** Cancels the last login screen's code countdown: its timer would tick on into later tests. */
	static void stopCountdown() {
		if (shown != null && shown.countdownTimer != null)
			shown.countdownTimer.cancel();
		// Cleared so that a later test without a login screen has nothing to cancel.
		shown = null;
	}

	/** The login screen a fresh install opens after the welcome screen. */
	static Activity loginScreen() {
		Screens.start(FirstActivity.class);
		Screens.next();
		// The welcome screen waits about two seconds before the login screen starts; 2200 ms
		// covers that wait.
		Screens.idle(2200);
		Activity login = Screens.next();
		assertTrue(login instanceof LoginActivity);
		shown = (LoginActivity) login;
		return login;
	}

	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Types the number, taps "get code", waits for the answer; the code the stand-in sent. */
	static String requestCode(Activity login, String mobile) {
		type(login, R.id.phone_input, mobile);
		login.findViewById(R.id.get_code_button).performClick();
		Screens.idle(1500);
		// Returns null when no code was sent, as happens for a number the screen refuses.
		return Backend.current().lastSmsCode(mobile);
	}

	static void logIn(Activity login, String code) {
		type(login, R.id.code_input, code);
		login.findViewById(R.id.btn_commit).performClick();
		Screens.idle(800);
	}

	@Test
	public void newNumberLogsInAndOpensTheProfile() {
		Activity login = loginScreen();
		String code = requestCode(login, "13900000001");
		assertEquals(6, code.length());
		// After a code is sent, the button shows a countdown ending in "s 后重获".
		assertTrue(((TextView) login.findViewById(R.id.get_code_button)).getText().toString().endsWith("s 后重获"));

		logIn(login, code);
		// A number with no profile goes to profile editing, and the login screen finishes.
		assertTrue(Screens.next() instanceof UserInfoEditActivity);
		assertTrue(login.isFinishing());
		assertEquals(Backend.current().findUser("13900000001").token, ParameterStore.getToken(app));
		assertEquals("13900000001", ParameterStore.getPhone(app));
		assertTrue(ParameterStore.isLoggedIn(app));
		assertTrue(EMChat.getInstance().isLoggedIn());
	}

	@Test
	public void knownUserGoesStraightToTheMainScreen() {
		Backend.current().seedUser("13900000004", "周先生", 0, null);
		Activity login = loginScreen();
		logIn(login, requestCode(login, "13900000004"));
		assertTrue(Screens.next() instanceof MainActivity);
		assertEquals(Backend.current().findUser("13900000004").token, ParameterStore.getToken(app));
		assertTrue(ParameterStore.isLoggedIn(app));
	}

	@Test
	public void numberAndCodeAreCheckedBeforeAnyRequest() {
		Activity login = loginScreen();
		// A 10-digit number is refused before any request: no code is recorded, and a toast
		// explains why.
		assertNull(requestCode(login, "1390000000"));
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

		String code = requestCode(login, "13900000002");
		// Five of the six digits are refused on the screen. The recorded code is unchanged, so no
		// new code was requested.
		logIn(login, code.substring(0, 5));
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		assertEquals(code, Backend.current().lastSmsCode("13900000002"));
	}

	@Test
	public void wrongCodeIsRefused() {
		Activity login = loginScreen();
		String code = requestCode(login, "13900000003");
		// Picks a six-digit code that cannot be the real one: 111111 if the real code happens to
		// be 000000, otherwise 000000.
		logIn(login, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// No screen opens, and the stored token stays an empty string.
		assertNull(Screens.next());
		assertEquals("", ParameterStore.getToken(app));
	}
}
