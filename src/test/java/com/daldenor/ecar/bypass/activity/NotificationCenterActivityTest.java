/*
 * Opens the notification centre from the main screen's drawer. It checks that a push the app
 * received is listed with its title and text, and that the empty image shows when nothing was
 * received. The driver test first waits for the chat client and then for a passenger's join, so a
 * push exists before the centre opens.
 */
package com.daldenor.ecar.bypass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.carpooling.activity.Trips;
import com.easemob.chat.EMChatManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 17: the notification centre lists the pushes received. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterActivityTest {

	@Rule
	public final StandIns standIns = new StandIns();

	private Activity openFromTheDrawer(Activity main) {
		// The drawer is opened first so that its notification entry can be clicked.
		main.findViewById(R.id.img_menu).performClick();
		main.findViewById(R.id.tv_notification).performClick();
		Activity centre = Screens.next();
		Screens.idle(300);
		return centre;
	}

	@Test
	public void theDriverFindsThePassengersJoiningInTheList() throws Exception {
		String driver = Trips.user("13800000041", "李师傅", 0, "粤A12345");
		Trips.trip(driver, System.currentTimeMillis() / 1000 + 3600);
		Activity main = Trips.startAs(driver, "13800000041", false);
		EMChatManager.standInWaitIdle();
		Trips.join(Trips.user("13800000042", "张先生", 50, null));
		Screens.idle(300);

		Activity centre = openFromTheDrawer(main);
		List<String> texts = Screens.texts(centre);
		assertTrue(texts.toString(), texts.containsAll(List.of("通知中心", "新乘客加入", "张先生加入了您的拼车")));
		assertEquals(View.GONE, centre.findViewById(R.id.empty_image).getVisibility());
	}

	@Test
	public void withoutPushesTheListIsEmpty() throws Exception {
		Activity main = Trips.startAs(Trips.user("13800000043", "王女士", 0, null), "13800000043", true);
		Activity centre = openFromTheDrawer(main);
		// A fresh passenger has received nothing, so the empty image is visible.
		assertEquals(View.VISIBLE, centre.findViewById(R.id.empty_image).getVisibility());
	}
}
