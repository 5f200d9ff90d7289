/*
 * Expires a logged-in user's token on the backend and checks what the app does next. The app shows
 * the timeout toast, clears the token, logs out of chat, stops SendPositionService and asks for
 * FirstActivity with extra "m" set to 12. Delivered back to FirstActivity, that intent leads to
 * LoginActivity. The second test repeats the expiry three times, starting straight from
 * MainActivity.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.carpooling.activity.Trips;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.login.activity.LoginActivity;
import com.daldenor.ecar.service.SendPositionService;
import com.daldenor.ecar.util.ParameterStore;
import com.easemob.chat.EMChat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 25: a session the server no longer knows ends, and the user is back at login. */
@RunWith(RobolectricTestRunner.class)
public class SessionTimeoutTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void expiredTokenEndsTheSessionAndReturnsToLogin() {
		// A stored token, phone and logged-in flag make the app start with an existing session.
		String token = Trips.user("13900000021", "赵先生", 0, null);
		ParameterStore.setToken(app, token);
		ParameterStore.setPhone(app, "13900000021");
		ParameterStore.setLoggedIn(app, true);
		// FirstActivity is set up and then paused, as if it had launched its next screen, and
		// Screens.next starts that screen.
		ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup().pause();
		Screens.next();
		first.stop();
		// The token expires only after start-up, so the requests that follow meet the timeout.
		Backend.current().expire(token);
		Screens.idle(2200);
		Activity main = Screens.next();
		assertTrue(main instanceof MainActivity);
		Screens.idle(800);

		assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
		assertEquals("", ParameterStore.getToken(app));
		assertFalse(EMChat.getInstance().isLoggedIn());
		// Each getNext call removes what it returns, so every queued service and activity is read
		// once.
		assertEquals(SendPositionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		Intent back = shadowOf(app).getNextStartedActivity();
		assertEquals(FirstActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(12, back.getIntExtra("m", 0));

		// The back intent goes to the existing FirstActivity, which must then ask for
		// LoginActivity.
		first.newIntent(back).restart().resume();
		assertTrue(Screens.next() instanceof LoginActivity);
		assertFalse(ParameterStore.isLoggedIn(app));
	}

	@Test
	public void everyTimeoutAnswerEndsTheSession() {
		// Each round uses a fresh token, and each must again clear it and ask for FirstActivity
		// with m = 12.
		for (int i = 0; i < 3; i++) {
			String token = Trips.user("13900000022", "钱先生", 0, null);
			ParameterStore.setToken(app, token);
			ParameterStore.setPhone(app, "13900000022");
			Backend.current().expire(token);
			Screens.start(MainActivity.class);
			Screens.idle(800);
			assertEquals("", ParameterStore.getToken(app));
			assertEquals(12, shadowOf(app).getNextStartedActivity().getIntExtra("m", 0));
		}
	}
}
