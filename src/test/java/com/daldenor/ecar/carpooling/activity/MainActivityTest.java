/*
 * Robolectric tests of the main screen reached from FirstActivity: the passenger summary and
 * identity tip, the driver-to-passenger switch, the redirect of a user with no profile to
 * UserInfoEditActivity, and the drawer entries. Each test logs a user in first, then calls
 * fromStart, which walks from FirstActivity through the next screen to MainActivity. The
 * assertions read both the visible texts and the flags ParameterStore keeps.
 */
package com.daldenor.ecar.carpooling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.bypass.activity.MyUserInfoActivity;
import com.daldenor.ecar.bypass.activity.MyWalletActivity;
import com.daldenor.ecar.bypass.activity.NotificationCenterActivity;
import com.daldenor.ecar.bypass.activity.OrderCenterActivity;
import com.daldenor.ecar.bypass.activity.SafeActivity;
import com.daldenor.ecar.bypass.activity.SettingActivity;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.im.activity.ChatActivity;
import com.daldenor.ecar.login.activity.UserInfoEditActivity;
import com.daldenor.ecar.util.ParameterStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

/** Job 5: the main screen, its summary, its drawer and the role switch. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private final android.app.Application app = RuntimeEnvironment.getApplication();

	/**
	 * The first screen after FirstActivity is only taken off the queue; after 2.2 seconds the next
	 * started screen must be MainActivity, which is returned once it has settled.
	 */
	private Activity fromStart() {
		Screens.start(FirstActivity.class);
		Screens.next();
		Screens.idle(2200);
		Activity main = Screens.next();
		assertTrue(main instanceof MainActivity);
		Screens.idle(800);
		return main;
	}

	@Test
	public void passengerSeesSummaryAndTheIdentityTip() {
		// Arguments: phone, name, balance 88.5, no plate, passenger role; the balance shows up as
		// the text 88.5 below.
		Trips.login("13800000001", "张先生", 88.5, null, true);
		Activity main = fromStart();
		List<String> texts = Screens.texts(main);
		assertTrue(texts.toString(), texts.containsAll(List.of("88.5", "0%", "0次", "我是乘客", "我要拼车", "点击这里切换乘客/司机身份")));
		assertEquals("张先生", ParameterStore.getMainInfo(app).getUser_name());

		((android.view.View) main.findViewById(R.id.btn_ck_main).getParent()).performClick();
		assertFalse(Screens.texts(main).contains("点击这里切换乘客/司机身份"));
		assertFalse(ParameterStore.isFirstReadIdentityTip(app));
	}

	@Test
	public void driverSwitchesToPassengerAndTheTripPanelReloads() {
		// A plate and the driver role, so the panel offers 发布路线.
		Trips.login("13800000002", "李师傅", 10, "粤A12345", false);
		Activity main = fromStart();
		assertTrue(Screens.texts(main).contains("发布路线"));

		main.findViewById(R.id.btn_change).performClick();
		Screens.idle(800);
		// The switch stores the passenger role and reloads the panel, swapping 发布路线 for 我要拼车.
		assertTrue(ParameterStore.isPassenger(app));
		List<String> texts = Screens.texts(main);
		assertTrue(texts.toString(), texts.contains("我要拼车") && !texts.contains("发布路线"));
	}

	@Test
	public void newUserIsSentToTheProfileForm() {
		// A user created with only a phone number, logged in through the backend so the app holds
		// a valid token.
		Backend.User user = Backend.current().user("13800000003");
		ParameterStore.setToken(app, Backend.current().login(user));
		Activity main = fromStart();
		// Without a profile the main screen starts the profile form and finishes itself.
		assertEquals(UserInfoEditActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void eachDrawerEntryOpensItsScreen() {
		Trips.login("13800000004", "王女士", 5, null, true);
		Activity main = fromStart();
		main.findViewById(R.id.img_menu).performClick();
		assertTrue(main.findViewById(R.id.left_drawer).isShown());
		// entries and screens are parallel arrays: the click on entries[i] must start screens[i].
		int[] entries = { R.id.tv_personal, R.id.tv_order, R.id.tv_wallet, R.id.tv_notification, R.id.tv_contant, R.id.tv_setting, R.id.tv_safe };
		Class<?>[] screens = { MyUserInfoActivity.class, OrderCenterActivity.class, MyWalletActivity.class,
				NotificationCenterActivity.class, ChatActivity.class, SettingActivity.class, SafeActivity.class };
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// The chat entry must also pass kefu as the username extra.
			if (screens[i] == ChatActivity.class)
				assertEquals("kefu", started.getStringExtra("username"));
			Screens.idle(1300); // the screen's guard against a double launch
		}
	}
}
