/*
 * Drives chat-service events into the running app and checks three things: the notification it
 * posts under id 20, where a tap on it leads, and what lands in the message store. Each test first
 * puts a driver with one trip on the main screen and waits for the chat client to go idle. It then
 * delivers a passenger join, a command message or a chat message, and idles the main looper so the
 * app's handlers run before the notification manager's shadow is read.
 */
package com.daldenor.ecar.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.carpooling.activity.CarpoolingDetailActivity;
import com.daldenor.ecar.carpooling.activity.MainActivity;
import com.daldenor.ecar.carpooling.activity.Trips;
import com.daldenor.ecar.im.activity.ChatActivity;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;
import db.MessageStore;
import entity.PushMessage;

/** Job 16: push notifications from the chat service's events. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
	private final android.app.Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Rule
	public final StandIns standIns = new StandIns();

	/**
	 * Creates a driver with a plate and one trip an hour ahead, and starts the app as that driver
	 * on the driver's side. It then waits for the chat client's queued work to finish, so later
	 * deliveries reach the app.
	 */
	private void driverOnMainScreen() throws Exception {
		String driver = Trips.user("13800000031", "李师傅", 0, "粤A12345");
		Trips.trip(driver, System.currentTimeMillis() / 1000 + 3600);
		Trips.startAs(driver, "13800000031", false);
		EMChatManager.standInWaitIdle();
	}

	@Test
	public void aPassengerJoiningNotifiesTheDriverWithTheTripAsTarget() throws Exception {
		driverOnMainScreen();
		Trips.join(Trips.user("13800000032", "张先生", 50, null));
		Screens.idle(300);
		Notification n = shadowOf(notifications).getNotification(20);
		assertEquals("新乘客加入", shadowOf(n).getContentTitle());
		assertEquals("张先生加入了您的拼车", shadowOf(n).getContentText());
		Intent target = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(CarpoolingDetailActivity.class.getName(), target.getComponent().getClassName());
		// The driver's single trip has route id 1, and the notification's target carries it along
		// with the start time of the backend's first order.
		assertEquals(1, target.getIntExtra("rid", 0));
		assertEquals(Backend.current().orders().get(0).startTime, target.getLongExtra("startTime", 0));
		List<PushMessage> stored = new MessageStore(app).findAll();
		assertEquals(1, stored.size());
		assertEquals("张先生加入了您的拼车", stored.get(0).getContent());
	}

	/**
	 * Builds a command message whose body is the action code, addressed to the driver's number and
	 * titled from the action, with startTime, network_time and rid all set to 0.
	 */
	private static EMMessage cmd(String action) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
		message.addBody(new CmdMessageBody(action));
		message.setReceipt("13800000031");
		message.setAttribute("title", "通知" + action);
		for (String key : new String[] { "startTime", "network_time", "rid" })
			message.setAttribute(key, 0);
		return message;
	}

	@Test
	public void aCancelledTripLeadsToTheMainScreenAndAnUnknownActionIsOnlyStored() throws Exception {
		driverOnMainScreen();
		EMChatManager.standInDeliver("admin", cmd("3"));
		Screens.idle(300);
		Notification n = shadowOf(notifications).getNotification(20);
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		notifications.cancelAll();
		EMChatManager.standInDeliver("admin", cmd("7"));
		Screens.idle(300);
		// Action 7 posts nothing under id 20, yet the store holds both pushes, so every push is
		// stored, whether its action is recognised or not.
		assertNull(shadowOf(notifications).getNotification(20));
		assertEquals(2, new MessageStore(app).findAll().size());
	}

	@Test
	public void theCancelBroadcastTakesTheNotificationAwayAndIsHarmlessBeforeAny() throws Exception {
		// Sent before any notification exists, to check that the receiver copes with nothing to
		// cancel.
		app.sendBroadcast(new Intent("cancelNotification"));
		Screens.idle(100);
		driverOnMainScreen();
		EMChatManager.standInDeliver("admin", cmd("3"));
		Screens.idle(300);
		app.sendBroadcast(new Intent("cancelNotification"));
		Screens.idle(100);
		assertNull(shadowOf(notifications).getNotification(20));
	}

	@Test
	public void aMessageOfTheOpenChatTakesItsNotificationAway() throws Exception {
		driverOnMainScreen();
		Activity chat = Screens.start(new Intent(app, ChatActivity.class).putExtra("username", "kefu"));
		Screens.idle(300);
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody("您好，有什么可以帮您？"));
		message.setReceipt("13800000031");
		EMChatManager.standInDeliver("kefu", message);
		Screens.idle(300);
		// A message from the user whose chat screen is open must not leave a notification; its
		// text shows in the chat instead.
		assertNull(shadowOf(notifications).getNotification(20));
		assertTrue(Screens.texts(chat).contains("您好，有什么可以帮您？"));
	}
}
