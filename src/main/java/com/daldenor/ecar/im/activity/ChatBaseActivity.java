package com.daldenor.ecar.im.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.carpool.model.ItemListResponse;
import app.chat.ui.ChatAdapter;
import app.chat.ui.VoicePlayer;

/**
 * The screen part that one-to-one and group chat share: the message list, the input bar with its
 * smiley and "more" panels, the recording overlay, and the sending of text, voice, image and
 * location messages into the conversation named by getChatId().
 */
abstract class ChatBaseActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These codes tell the results apart in onActivityResult.
	 */
	static final int REQUEST_LOCATION = 1;
	static final int REQUEST_PICTURE = 2;
	static final int REQUEST_CAMERA = 3;
	/**
	 * ChatLocationActivity answers a picked place with this result code, extras "A", "LA", "LO".
	 */
	static final int RESULT_LOCATION = 122;

	ItemListResponse imUserInfo;
	ChatAdapter chatAdapter;
	EMConversation conversation;
	boolean loadingMore = false;
	boolean hasMoreHistory = true;
	View loadMoreProgress;
	ImageView voiceImage;
	Drawable[] voiceFrames;
	EditText inputEditText;
	View sendButton;
	ImageView voiceButton;
	View smileLayout;
	View moreLayout;
	PowerManager.WakeLock wakeLock;
	VoiceRecorder voiceRecorder;
	public String currentVoiceMsgId;

	ListView listView;
	TextView titleText;
	View actionButton;
	View speakButton;
	GridView smileGrid;
	/**
	 * The smiley grid's items: the drawable names ee_1..ee_35, then the delete key.
	 */
	List<String> smileNames;
	private InputMethodManager inputMethodManager;
	private BroadcastReceiver messageReceiver;

	/**
	 * The conversation: the peer's user name, or the group id.
	 */
	abstract String getChatId();

	abstract boolean isGroupChat();

	/**
	 * The title bar's right button: dialing, or the group's details.
	 */
	abstract void onAction();

	@Override
	protected void findView() {
		titleText = findViewByID(R.id.chat_title);
		actionButton = findViewByID(R.id.chat_action);
		listView = findViewByID(R.id.chat_list);
		loadMoreProgress = findViewByID(R.id.chat_load_more);
		voiceImage = findViewByID(R.id.chat_mic);
		inputEditText = findViewByID(R.id.chat_input);
		sendButton = findViewByID(R.id.chat_send);
		voiceButton = findViewByID(R.id.chat_voice);
		speakButton = findViewByID(R.id.chat_speak);
		smileLayout = findViewByID(R.id.chat_smile_layout);
		smileGrid = findViewByID(R.id.chat_smile_grid);
		moreLayout = findViewByID(R.id.chat_more_layout);
		// Every id must exist in the subclass's layout, or findViewById returns null and this loop
		// throws. chat_input is listed so that tapping the field closes the smiley and "more"
		// panels.
		int[] buttons = { R.id.chat_back, R.id.chat_action, R.id.chat_send, R.id.chat_voice, R.id.chat_face,
				R.id.chat_more, R.id.chat_picture, R.id.chat_camera, R.id.chat_location, R.id.chat_input };
		for (int i = 0; i < buttons.length; i++) {
			findViewById(buttons[i]).setOnClickListener(this);
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Released in onPause when it is held.
		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "ecar:chat");
		voiceFrames = new Drawable[14];
		for (int i = 0; i < voiceFrames.length; i++) {
			// Frame i shows the microphone filled from the bottom to (i + 1) / 14 of its height.
			ClipDrawable frame = new ClipDrawable(getResources().getDrawable(R.drawable.chat_mic_level), Gravity.BOTTOM, ClipDrawable.VERTICAL);
			// Levels run from 0 to 10000 with integer division: frame 0 gets 714, frame 6 gets
			// 5000 and frame 13 gets 10000, which is full.
			frame.setLevel((i + 1) * 10000 / voiceFrames.length);
			voiceFrames[i] = frame;
		}
		// Starts at the lowest level.
		voiceImage.setImageDrawable(voiceFrames[0]);

		// getChatId() must already hold the id here, so subclasses set it before calling
		// super.initData.
		conversation = EMChatManager.getInstance().getConversation(getChatId());
		// Opening the chat marks it read; onResume does the same again.
		conversation.resetUnreadMsgCount();
		// Paging back needs the oldest shown message as its anchor, so an empty chat has no older
		// page to ask for.
		hasMoreHistory = conversation.getAllMessages().size() > 0;
		// listView must already have been found by findView.
		chatAdapter = new ChatAdapter(this, listView, getChatId(), isGroupChat());
		listView.setAdapter(chatAdapter);
		scrollToLast();

		// 36 items in all: ee_1 to ee_35, with the delete key last.
		List<String> smiles = new ArrayList<String>();
		for (int i = 1; i <= 35; i++) {
			smiles.add("ee_" + i);
		}
		smiles.add("delete_expression");
		smileNames = smiles;

		messageReceiver = new ChatMessageReceiver(this);
		IntentFilter filter = new IntentFilter("NewEMCMessage");
		// RECEIVER_NOT_EXPORTED exists from API 33 on; with it, only this app's own broadcasts
		// arrive. Older versions take no flag.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(messageReceiver, filter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Messages that arrived while paused are shown and counted as read.
		conversation.resetUnreadMsgCount();
		chatAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A voice still playing would go on behind another screen.
		if (VoicePlayer.isPlaying && VoicePlayer.currentPlayer != null) {
			VoicePlayer.currentPlayer.stop();
		}
		// release() on a lock that isn't held throws, so the lock is checked first.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initData; unregistering twice would throw.
		unregisterReceiver(messageReceiver);
	}

	/**
	 * Called by ChatMessageReceiver for each new message: when it belongs to this conversation the
	 * list shows it, it counts as read, and its notification is taken away.
	 */
	void onNewMessage(String msgId) {
		List<EMMessage> messages = conversation.getAllMessages();
		// Searches from the newest end; an id that isn't in this conversation changes nothing.
		for (int i = messages.size() - 1; i >= 0; i--) {
			if (messages.get(i).getMsgId().equals(msgId)) {
				conversation.resetUnreadMsgCount();
				scrollToLast();
				sendBroadcast(new Intent("cancelNotification"));
				return;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_back:
			finish();
			break;
		case R.id.chat_action:
			onAction();
			break;
		case R.id.chat_send:
			// sendText ignores empty input, but whitespace alone is sent.
			sendText(inputEditText.getText().toString());
			break;
		case R.id.chat_voice:
			// The voice button switches between typing and press-to-speak.
			hideKeyboard();
			smileLayout.setVisibility(View.GONE);
			moreLayout.setVisibility(View.GONE);
			if (speakButton.getVisibility() == View.VISIBLE) {
				speakButton.setVisibility(View.GONE);
				inputEditText.setVisibility(View.VISIBLE);
				voiceButton.setImageResource(R.drawable.im_btn_voice_normal);
			} else {
				inputEditText.setVisibility(View.GONE);
				speakButton.setVisibility(View.VISIBLE);
				voiceButton.setImageResource(R.drawable.chat_keyboard);
			}
			break;
		// The smiley and "more" panels never show together; opening one hides the other.
		case R.id.chat_face:
			hideKeyboard();
			moreLayout.setVisibility(View.GONE);
			smileLayout.setVisibility(smileLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.chat_more:
			hideKeyboard();
			smileLayout.setVisibility(View.GONE);
			moreLayout.setVisibility(moreLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.chat_input:
			smileLayout.setVisibility(View.GONE);
			moreLayout.setVisibility(View.GONE);
			break;
		case R.id.chat_picture:
			Intent picture = new Intent(Intent.ACTION_GET_CONTENT);
			picture.setType("image/*");
			startActivityForResult(picture, REQUEST_PICTURE);
			break;
		case R.id.chat_camera:
			// Without EXTRA_OUTPUT the camera returns only a small thumbnail Bitmap in the "data"
			// extra, which is read below.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			break;
		case R.id.chat_location:
			startActivityForResult(new Intent(this, ChatLocationActivity.class), REQUEST_LOCATION);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every handled result needs data; null leaves nothing to send.
		if (data == null) {
			return;
		}
		// The location screen answers with RESULT_LOCATION, not RESULT_OK. Missing coordinates
		// default to 0.
		if (requestCode == REQUEST_LOCATION && resultCode == RESULT_LOCATION) {
			sendLocation(data.getDoubleExtra("LA", 0), data.getDoubleExtra("LO", 0), data.getStringExtra("A"));
		} else if (resultCode == RESULT_OK && (requestCode == REQUEST_PICTURE || requestCode == REQUEST_CAMERA)) {
			String path = null;
			if (requestCode == REQUEST_PICTURE && data.getData() != null) {
				// The picked uri is copied to a file because the image body takes a File.
				path = copyPicture(data.getData());
			} else if (requestCode == REQUEST_CAMERA && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
				path = savePhoto((Bitmap) data.getExtras().get("data"));
			}
			if (path != null) {
				sendImage(path);
			} else {
				// Shown when the uri or bitmap is missing, or when it could not be copied or
				// saved.
				showToast("图片读取失败");
			}
		}
	}

	void sendText(String text) {
		// Only non-empty text is sent, and only then is the input cleared.
		if (text.length() > 0) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.addBody(new TextMessageBody(text));
			send(message);
			inputEditText.setText("");
		}
	}

	void sendVoiceMessage(String filePath, int length) {
		// A missing recording file is dropped without any message.
		if (new File(filePath).exists()) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
			message.addBody(new VoiceMessageBody(new File(filePath), length));
			send(message);
		}
	}

	void sendImage(String filePath) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		message.addBody(new ImageMessageBody(new File(filePath)));
		send(message);
	}

	void sendLocation(double latitude, double longitude, String address) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
		message.addBody(new LocationMessageBody(address, latitude, longitude));
		send(message);
	}

	/**
	 * Adds the message to the conversation, sends it and shows it as the list's last row.
	 */
	private void send(EMMessage message) {
		// The recipient is the peer's user name or the group id; group messages must also be
		// marked GroupChat.
		message.setReceipt(getChatId());
		if (isGroupChat()) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		// Stored in the conversation before the adapter shows it.
		conversation.addMessage(message);
		chatAdapter.sendMessage(message);
		scrollToLast();
	}

	void scrollToLast() {
		// With no rows the last index would be -1, so an empty list only redraws.
		if (chatAdapter.getCount() > 0) {
			chatAdapter.scrollTo(chatAdapter.getCount() - 1);
		} else {
			chatAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Copies a picked picture into the chat's cache folder; null when it can't be read.
	 */
	private String copyPicture(Uri uri) {
		File file = newPictureFile();
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			// Copies in 8 KB blocks until read returns -1 at the end of the stream.
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Saves the camera's picture as a JPEG in the chat's cache folder; null when it can't be written.
	 */
	private String savePhoto(Bitmap bitmap) {
		File file = newPictureFile();
		try {
			OutputStream out = new FileOutputStream(file);
			// JPEG quality 90 out of 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private File newPictureFile() {
		File dir = new File(getCacheDir(), "chat");
		dir.mkdirs();
		// Names differ only by millisecond time. The mkdirs above does nothing when the folder
		// already exists.
		return new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
	}

	final void hideKeyboard() {
		// The keyboard belongs to the focused view's window; with no focus none is shown.
		View focus = getCurrentFocus();
		if (focus != null) {
			// HIDE_NOT_ALWAYS leaves open a keyboard that was opened with SHOW_FORCED.
			inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
