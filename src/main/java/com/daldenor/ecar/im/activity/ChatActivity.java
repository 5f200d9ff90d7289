package com.daldenor.ecar.im.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.easemob.chat.EMChatManager;
import com.easemob.util.VoiceRecorder;

import db.UserInfoStore;
import entity.ChatListItem;

/**
 * One-to-one chat. Extra "username": the peer's phone number, or "kefu" (customer service) or
 * "feedback". The peer's name and avatar come from user/getIMUserInfo, kept in UserInfoStore.
 */
public class ChatActivity extends ChatBaseActivity {

	/**
	 * The intent's "username", or null if the extra is missing.
	 */
	String username;
	View recordingView;
	TextView recordHintText;
	/**
	 * The chat target handed to the voice recorder.
	 */
	String chatTarget;
	private ChatConnectionListener connectionListener;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat;
	}

	@Override
	String getChatId() {
		return username;
	}

	@Override
	boolean isGroupChat() {
		return false;
	}

	@Override
	protected void findView() {
		super.findView();
		recordingView = findViewByID(R.id.chat_recording);
		recordHintText = findViewByID(R.id.chat_record_hint);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Must be set before super.initData, which opens the conversation through getChatId().
		username = getIntent().getStringExtra("username");
		super.initData(savedInstanceState);
		chatTarget = username;
		// Needs super.initData to have run first; the recorder is kept in the base class's field.
		voiceRecorder = new VoiceRecorder(new ChatVoiceLevelHandler(this));

		listView.setOnScrollListener(new ChatHistoryScrollListener(this));
		listView.setOnTouchListener(new ChatInputTouchListener(this));
		inputEditText.addTextChangedListener(new ChatInputWatcher(this));
		inputEditText.setOnFocusChangeListener(new ChatInputFocusListener(this));
		speakButton.setOnTouchListener(new ChatVoiceTouchListener(this));
		smileGrid.setAdapter(new ChatSmileGridAdapter(this, this, 1, smileNames));
		smileGrid.setOnItemClickListener(new ChatSmileItemClickListener(this));

		// Kept in a field because onDestroy must remove this same instance.
		connectionListener = new ChatConnectionListener(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);

		// Customer service and feedback have no phone to dial.
		if (isService()) {
			actionButton.setVisibility(View.GONE);
		}
		showPeerName();
		chatAdapter.registerDataSetObserver(new ChatTitleObserver(this));

		ChatConversationLoadTask task = new ChatConversationLoadTask(this, username);
		task.setTaskListener(new ChatListRefreshListener(this));
		task.execute();
	}

	private boolean isService() {
		// Exact, case-sensitive matches only.
		return "kefu".equals(username) || "feedback".equals(username);
	}

	/**
	 * The title: the service's name, or the peer's nickname once known, else the phone number.
	 */
	void showPeerName() {
		if ("kefu".equals(username)) {
			titleText.setText("客服");
		} else if ("feedback".equals(username)) {
			titleText.setText("用户反馈");
		} else {
			ChatListItem item = new UserInfoStore(getThis()).findByMobile(username);
			// A null or empty nickname falls back to the phone number, as does a peer missing from
			// the store.
			if (item != null && item.getNickName() != null && !item.getNickName().equals("")) {
				titleText.setText(item.getNickName());
			} else {
				titleText.setText(username);
			}
		}
	}

	/**
	 * Opens the dialer with the peer's number; no call is placed.
	 */
	@Override
	void onAction() {
		// Only reached for phone-number peers, because initData hides the button for the service
		// names.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + username));
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addConnectionListener in initData.
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
	}
}
