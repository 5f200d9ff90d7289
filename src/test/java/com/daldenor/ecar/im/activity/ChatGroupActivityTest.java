/*
 * Makes a driver's one-off trip and a passenger's join through Trips' signed posts. The app then
 * opens as the passenger, and the main screen's chat button leads to the trip's group chat. The
 * driver's messages arrive as group messages, ChatActivityTest.sendEachKind sends each kind of
 * message to the group, and the title action opens the trip's detail.
 */
package com.daldenor.ecar.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.carpooling.activity.Trips;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.List;

/** Job 15: a trip's group chat and its members. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupActivityTest {

	@Rule
	public final StandIns standIns = new StandIns();

	@Test
	public void passengerChatsWithTheTripsGroupAndSeesItsMembers() throws Exception {
		String driver = Trips.user("13800000021", "李师傅", 0, "粤A12345");
		// The trip leaves an hour from now, and its 20 km price is 6 yuan a seat, which the detail
		// screen shows.
		Trips.trip(driver, System.currentTimeMillis() / 1000 + 3600);
		String passenger = Trips.user("13800000022", "张先生", 50, null);
		Trips.join(passenger);
		Activity main = Trips.startAs(passenger, "13800000022", true);
		EMChatManager.standInWaitIdle();
		// a touch screen, as the user's: the list keeps no selected row of its own
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		main.findViewById(R.id.chat_button).performClick();
		Activity chat = Screens.next();
		Screens.idle(800);
		// The group id is read from the open screen, so the driver's messages are addressed to
		// this trip's group.
		String group = ((ChatGroupActivity) chat).groupId;
		for (String words : List.of("出发了", "到天河路了", "快到了", "还有五分钟", "到了", "我在门口")) {
			EMMessage hello = EMMessage.createSendMessage(EMMessage.Type.TXT);
			hello.addBody(new TextMessageBody(words));
			hello.setReceipt(group);
			// The message is marked as GroupChat so it lands in the group conversation and not in
			// a one-to-one one.
			hello.setChatType(EMMessage.ChatType.GroupChat);
			EMChatManager.standInDeliver("13800000021", hello);
		}
		Screens.idle(300);
		List<String> texts = Screens.texts(chat);
		assertTrue(texts.toString(), texts.containsAll(List.of("天河城", "佛山站", "李师傅", "我在门口")));

		ChatActivityTest.sendEachKind(chat);
		List<EMMessage> driverSees = EMChatManager.standInMessages("13800000021", group);
		// 11 is the driver's 6 messages plus the 5 that sendEachKind sent.
		assertEquals(11, driverSees.size());
		ChatActivityTest.assertEachKind(driverSees);

		Screens.idle(1300);
		chat.findViewById(R.id.chat_action).performClick();
		Activity detail = Screens.next();
		Screens.idle(800);
		texts = Screens.texts(detail);
		assertTrue(texts.toString(), texts.containsAll(List.of("6元", "天河城", "佛山站", "准时出发", "李师傅", "张先生")));
	}
}
