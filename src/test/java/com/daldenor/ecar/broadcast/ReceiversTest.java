/*
 * Checks two receivers. The connectivity receiver shows a toast when the active network goes away
 * and again when it returns. The receiver for the position service's notification buttons opens
 * the safety screen or the dialer. Broadcasts are sent to the application, and the main looper is
 * idled so the receivers run before toasts and started activities are read.
 */
package com.daldenor.ecar.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.bypass.activity.SafeActivity;
import com.daldenor.ecar.service.SendPositionService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;


/** Job 24: the network-change toast and the position service's notification buttons. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
	@Rule
	public final StandIns standIns = new StandIns();
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void aLostAndARegainedNetworkAreTold() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
		// Having no active network at all counts as a lost network.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		Screens.idle(100);
		assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		Screens.idle(100);
		assertEquals("网络已连接", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theEscortNotificationsButtonsOpenSafetyAndTheDialerOnce() {
		// A first service is created and destroyed. If its receiver stayed registered, it would
		// also answer the next button broadcast and start a second activity, which the null check
		// below catches.
		Robolectric.buildService(SendPositionService.class).create().startCommand(0, 1).destroy();
		ServiceController<SendPositionService> service = Robolectric.buildService(SendPositionService.class).create().startCommand(0, 1);
		app.sendBroadcast(new Intent("com.notifications.intent.action.ButtonClick").putExtra("Button_id", 1));
		Screens.idle(100);
		Intent safe = shadowOf(app).getNextStartedActivity();
		assertEquals(SafeActivity.class.getName(), safe.getComponent().getClassName());
		assertNull("a stopped service's receiver answered too", shadowOf(app).getNextStartedActivity());

		// Button id 2 opens the dialer on 110 rather than placing the call.
		app.sendBroadcast(new Intent("com.notifications.intent.action.ButtonClick").putExtra("Button_id", 2));
		Screens.idle(100);
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:110", dial.getDataString());
		service.destroy();
	}
}
