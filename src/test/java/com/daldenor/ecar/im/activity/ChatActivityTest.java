/*
 * Robolectric tests of one-to-one chat. start() opens the app as 张先生 and waits for the chat login.
 * Messages from a peer are injected with EMChatManager.standInDeliver, and what each account
 * received is read back with standInMessages(account, conversation). A peer is seeded in the
 * backend before start() so that its name, not its number, is shown. sendEachKind and
 * assertEachKind are static and package-visible, so ChatGroupActivityTest reuses them on a group
 * chat.
 */
package com.daldenor.ecar.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.Screens;
import com.daldenor.ecar.StandIns;
import com.daldenor.ecar.application.SysApplication;
import com.daldenor.ecar.carpooling.activity.Trips;
import com.daldenor.ecar.util.ParameterStore;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.chat.ui.VoicePlayer;
import app.geo.GeoPoint;
import backend.Backend;

/** Job 14: one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	/**
	 * The test application; ParameterStore values and notifications are read through it.
	 */
	private final android.app.Application app = RuntimeEnvironment.getApplication();

	@Rule
	public final StandIns standIns = new StandIns();

	/** 张先生's app from its start: the main screen, logged in to the chat. */
	private void start() {
		// Trips.user seeds 张先生 as a passenger (no plate, balance 10) and returns his token, which
		// startAs stores before launching the app from its first screen.
		Trips.startAs(Trips.user("13800000011", "张先生", 10, null), "13800000011", true);
		// Waits for the chat login to finish, so that messages delivered afterwards reach a
		// logged-in user.
		EMChatManager.standInWaitIdle();
	}

	/**
	 * Builds a text message addressed to the receiver `to`. The sender is not set here; it is the
	 * first argument passed to standInDeliver.
	 */
	static EMMessage text(String to, String text) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(text));
		message.setReceipt(to);
		return message;
	}

	@Test
	public void peersMessageOpensTheChatAndTheAnswerReachesThePeer() {
		Backend.current().seedUser("13800000012", "李师傅", 0, "粤A12345");
		start();
		EMChatManager.standInDeliver("13800000012", text("13800000011", "几点出发？"));
		Screens.idle(300);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The new-message notification is looked up under id 20, and its text names the sender by
		// number.
		Notification n = shadowOf(nm).getNotification(20);
		assertEquals("13800000012给您发来新消息", shadowOf(n).getContentText());

		// The notification's saved intent is started as if the user had tapped the notification,
		// which opens the chat with the sender.
		Activity chat = Screens.start(shadowOf(n.contentIntent).getSavedIntent());
		Screens.idle(800);
		List<String> texts = Screens.texts(chat);
		assertTrue(texts.toString(), texts.contains("李师傅") && texts.contains("几点出发？"));

		((EditText) chat.findViewById(R.id.chat_input)).setText("八点");
		chat.findViewById(R.id.chat_send).performClick();
		Screens.idle(300);
		// Waits until the send has finished, so the peer's conversation already holds the answer
		// before it is read.
		EMChatManager.standInWaitIdle();
		List<EMMessage> peer = EMChatManager.standInMessages("13800000012", "13800000011");
		assertEquals("八点", ((TextMessageBody) peer.get(peer.size() - 1).getBody()).getMessage());
		assertTrue(Screens.texts(chat).toString(), Screens.texts(chat).contains("八点"));
		// The action button dials the peer: the started intent carries a tel: URI with the peer's
		// number.
		chat.findViewById(R.id.chat_action).performClick();
		assertEquals("tel:13800000012", shadowOf(app).getNextStartedActivity().getDataString());
	}

	/** A text of six lines. */
	static final String LONG = "我在天河城北门等你\n门口有一棵大榕树\n旁边是公交站台\n我穿红色外套\n车是白色的轿车\n八点十分准时出发";

	/**
	 * On an open chat, as its user would: a six-line text, a text with a smiley from the grid, a
	 * voice note of two seconds, a picture from the gallery and a place picked on the location
	 * screen; the list then shows the place as its last row, at the bottom.
	 */
	static void sendEachKind(Activity chat) throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		EditText input = chat.findViewById(R.id.chat_input);
		ListView list = chat.findViewById(R.id.chat_list);
		input.setText(LONG);
		Screens.idle(100);
		chat.findViewById(R.id.chat_send).performClick();
		// it leaves at once, before the list has drawn its row
		EMChatManager.standInWaitIdle();
		// The message's status is SUCCESS as soon as chat work is idle, read from the adapter's
		// last item before the list has been laid out again.
		assertEquals(EMMessage.Status.SUCCESS, ((EMMessage) list.getAdapter().getItem(list.getCount() - 1)).status);
		Screens.idle(300);
		// text with a smiley from the grid
		input.setText("你好");
		chat.findViewById(R.id.chat_face).performClick();
		GridView smiles = chat.findViewById(R.id.chat_smile_grid);
		// Tapping grid item 0 appends its code to the input, which makes the text 你好[微笑] that
		// assertEachKind expects.
		smiles.performItemClick(null, 0, 0);
		chat.findViewById(R.id.chat_send).performClick();
		Screens.idle(300);
		// a voice note of two seconds
		chat.findViewById(R.id.chat_voice).performClick();
		View speak = chat.findViewById(R.id.chat_speak);
		// External storage is reported as mounted before recording starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The recorder is given these bytes for the recording; it is set back to null once the
		// touch ends, so later recordings do not reuse them.
		VoiceRecorder.standInMicrophone(new byte[] { 35, 33, 65, 77, 82, 10, 1, 2, 3 });
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The talk button is held for 2100 ms, which assertEachKind sees as a voice length of 2
		// seconds.
		Screens.idle(2100);
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		VoiceRecorder.standInMicrophone(null);
		Screens.idle(300);
		// a picture from the gallery
		File picture = new File(app.getCacheDir(), "p.jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// An 8 by 8 JPEG written to the cache directory serves as the gallery picture.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		chat.findViewById(R.id.chat_more).performClick();
		chat.findViewById(R.id.chat_picture).performClick();
		ShadowActivity shadow = shadowOf(chat);
		// The gallery request is answered with RESULT_OK and the file's URI, as a gallery would
		// return a pick.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Screens.idle(300);
		// a place picked on the location screen
		chat.findViewById(R.id.chat_location).performClick();
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		// The last location is set before the location screen starts, so saving there without a
		// search sends latitude 23.1291, which assertEachKind checks.
		ParameterStore.setLastLocation(app, new GeoPoint(23.1291, 113.2644));
		Activity location = Screens.start(pick);
		Screens.idle(800);
		assertTrue(Screens.texts(location).contains("选择位置"));
		location.findViewById(R.id.generic_title_save).performClick();
		// The location screen's own result code and intent are passed back to the chat, so the
		// chat handles exactly what that screen returned.
		shadow.receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
		Screens.idle(300);
		EMChatManager.standInWaitIdle();
		// The last adapter row must be the last visible one, and the bottom of its view must equal
		// the list's height, so the new place sits flush at the bottom.
		assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
		View last = list.getChildAt(list.getChildCount() - 1);
		assertEquals(View.VISIBLE, last.findViewById(R.id.chat_row_location).getVisibility());
		assertEquals(list.getHeight(), last.getBottom());
	}

	/** A receiver's conversation ends with what sendEachKind sent, in that order. */
	static void assertEachKind(List<EMMessage> received) {
		// Only the last five messages are compared, because the conversation may hold earlier
		// ones. For example, in a list of 13 the compared messages are positions 8 to 12.
		List<EMMessage> sent = received.subList(received.size() - 5, received.size());
		assertEquals(LONG, ((TextMessageBody) sent.get(0).getBody()).getMessage());
		assertEquals("你好[微笑]", ((TextMessageBody) sent.get(1).getBody()).getMessage());
		assertEquals(2, ((VoiceMessageBody) sent.get(2).getBody()).getLength());
		assertEquals(EMMessage.Type.IMAGE, sent.get(3).getType());
		assertEquals(23.1291, ((LocationMessageBody) sent.get(4).getBody()).getLatitude(), 1e-6);
	}

	@Test
	public void eachKindOfMessageReachesThePeerInOrder() throws Exception {
		Backend.current().seedUser("13800000012", "李师傅", 0, "粤A12345");
		// a conversation under way, which fills the list
		for (int i = 1; i <= 8; i++)
			EMChatManager.standInDeliver("13800000012", text("13800000011", "消息" + i));
		// start() runs after the eight messages are delivered, so they are already in the
		// conversation when the chat opens.
		start();
		// a touch screen, as the user's: the list keeps no selected row of its own
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		Activity chat = Screens.start(new Intent(app, ChatActivity.class).putExtra("username", "13800000012"));
		Screens.idle(500);
		sendEachKind(chat);
		List<EMMessage> sent = EMChatManager.standInMessages("13800000012", "13800000011");
		// 13 is the 8 messages the peer sent plus the 5 that sendEachKind sent.
		assertEquals(13, sent.size());
		assertEachKind(sent);
		chat.finish();

		// the peer logs in after, sees them in order and answers
		((SysApplication) app).loginChat("13800000012");
		// Waits for the peer's chat login before its chat screen opens.
		EMChatManager.standInWaitIdle();
		Activity peer = Screens.start(new Intent(app, ChatActivity.class).putExtra("username", "13800000011"));
		Screens.idle(500);
		String shown = Screens.texts(peer).toString();
		// The pattern requires the smiley text, then the voice row's 2", then a 位置： row, in that
		// order and next to each other in the text list.
		assertTrue(shown, shown.contains("张先生") && shown.matches("(?s).*你好\\[微笑\\], 2\", 位置：[^,]+, .*"));
		// the voice note plays; its unread dot goes
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		ListView rows = peer.findViewById(R.id.chat_list);
		// Adapter positions are the 8 old messages (0 to 7), then the long text (8), the smiley
		// text (9), the voice note (10), the picture (11) and the place (12). The child index is
		// the adapter position minus the first visible position.
		View voiceRow = rows.getChildAt(10 - rows.getFirstVisiblePosition());
		assertEquals(View.VISIBLE, voiceRow.findViewById(R.id.chat_row_unread).getVisibility());
		voiceRow.findViewById(R.id.chat_row_voice).performClick();
		assertTrue(VoicePlayer.isPlaying);
		assertEquals(View.INVISIBLE, voiceRow.findViewById(R.id.chat_row_unread).getVisibility());
		// The media length is set to 2000 ms, so after a 2500 ms wait playback has ended and
		// isPlaying is false.
		Screens.idle(2500);
		assertFalse(VoicePlayer.isPlaying);
		// the picture and the place open to be viewed
		rows.getChildAt(11 - rows.getFirstVisiblePosition()).findViewById(R.id.chat_row_image).performClick();
		Activity photo = Screens.next();
		Screens.idle(500);
		assertNotNull(((ImageView) photo.findViewById(R.id.photo_image)).getDrawable());
		// No toast was shown, so the picture opened without an error message.
		assertNull(ShadowToast.getTextOfLatestToast());
		// Waits out the 1300 ms guard against a second launch before another row is tapped.
		Screens.idle(1300);
		rows.getChildAt(12 - rows.getFirstVisiblePosition()).findViewById(R.id.chat_row_location).performClick();
		Activity map = Screens.next();
		assertTrue(map instanceof ChatAmapActivity);
		assertTrue(Screens.texts(map).contains("查看位置"));
		((EditText) peer.findViewById(R.id.chat_input)).setText("收到");
		peer.findViewById(R.id.chat_send).performClick();
		Screens.idle(300);
		EMChatManager.standInWaitIdle();
		List<EMMessage> mine = EMChatManager.standInMessages("13800000011", "13800000012");
		assertEquals("收到", ((TextMessageBody) mine.get(mine.size() - 1).getBody()).getMessage());
	}

	private Activity chatWith(String peer) {
		Activity chat = Screens.start(new Intent(app, ChatActivity.class).putExtra("username", peer));
		Screens.idle(500);
		return chat;
	}

	@Test
	public void aFailedMessageIsResentAfterConfirming() {
		start();
		// kefu is not seeded in the backend; the chat opens with the plain id.
		Activity chat = chatWith("kefu");
		// Only the next send fails, so the resend after confirming goes through.
		EMChatManager.standInFailNextSend();
		((EditText) chat.findViewById(R.id.chat_input)).setText("在吗");
		chat.findViewById(R.id.chat_send).performClick();
		Screens.idle(300);
		EMChatManager.standInWaitIdle();
		Screens.idle(300);
		// The failed send delivered nothing to kefu, and the row shows its fail marker.
		assertTrue(EMChatManager.standInMessages("kefu", "13800000011").isEmpty());
		View fail = chat.findViewById(R.id.chat_row_fail);
		assertEquals(View.VISIBLE, fail.getVisibility());

		fail.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确认重传", ((TextView) confirm.findViewById(R.id.confirm_dialog_content)).getText().toString());
		confirm.findViewById(R.id.confirm_dialog_ok).performClick();
		Screens.idle(300);
		EMChatManager.standInWaitIdle();
		Screens.idle(300);
		// Exactly one copy arrives after the resend, and the fail marker is hidden again.
		assertEquals(1, EMChatManager.standInMessages("kefu", "13800000011").size());
		assertEquals(View.GONE, chat.findViewById(R.id.chat_row_fail).getVisibility());
	}

	@Test
	public void olderMessagesLoadWhenTheListStopsAtItsTop() {
		for (int i = 1; i <= 25; i++)
			EMChatManager.standInDeliver("kefu", text("13800000011", "消息" + i));
		start();
		Activity chat = chatWith("kefu");
		ListView list = chat.findViewById(R.id.chat_list);
		// Of the 25 messages, the chat first loads only 20.
		assertEquals(20, list.getAdapter().getCount());
		// The list is scrolled to its top first. A downward drag from y 100 to 200 while at the
		// top then loads the remaining 5 older messages.
		list.setSelection(0);
		Screens.idle(100);
		for (int round = 0; round < 1; round++) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 100, 200, 0));
			Screens.idle(300);
		}
		assertEquals(25, list.getAdapter().getCount());
		// After loading, the oldest message 消息1 is at adapter position 0.
		assertEquals("消息1", ((TextMessageBody) ((EMMessage) list.getAdapter().getItem(0)).getBody()).getMessage());
	}

	@Test
	public void aPlacePickedFromTheSearchIsSentWithResult122AndNoPlaceSendsNothing() {
		start();
		Activity chat = chatWith("kefu");
		ShadowActivity shadow = shadowOf(chat);
		// The first pass saves without picking, and nothing is sent. The second pass picks the
		// first search result, and one message is sent. The count is cumulative, so it is 0 and
		// then 1.
		for (boolean picked : new boolean[] { false, true }) {
			chat.findViewById(R.id.chat_more).performClick();
			chat.findViewById(R.id.chat_location).performClick();
			Intent pick = shadow.getNextStartedActivityForResult().intent;
			Activity location = Screens.start(pick);
			Screens.idle(300);
			if (picked) {
				((EditText) location.findViewById(R.id.location_search)).setText("广州塔");
				// Waits for the search results to fill the list before its first row is tapped.
				Screens.idle(300);
				ListView results = location.findViewById(R.id.location_result_list);
				results.performItemClick(results.getChildAt(0), 0, 0);
			}
			location.findViewById(R.id.generic_title_save).performClick();
			// Saving finishes the location screen whether or not a place was picked.
			assertTrue(location.isFinishing());
			shadow.receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
			Screens.idle(300);
			EMChatManager.standInWaitIdle();
			assertEquals(picked ? 1 : 0, EMChatManager.standInMessages("kefu", "13800000011").size());
			// Waits out the guard against a second launch before the next pass opens the location
			// screen again.
			Screens.idle(1300);
		}
		LocationMessageBody place = (LocationMessageBody) EMChatManager.standInMessages("kefu", "13800000011").get(0).getBody();
		// The address and longitude come from the first search result for 广州塔; the chat row shows
		// that address after 位置：.
		assertEquals("广州塔 阅江西路222号", place.getAddress());
		assertEquals(113.324553, place.getLongitude(), 1e-6);
		assertTrue(Screens.texts(chat).contains("位置：广州塔 阅江西路222号"));
	}
}
