package com.daldenor.ecar.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.util.VoiceRecorder;

/**
 * Group chat of one carpool. Extra "groupId"; the carpool screens also pass "rid" or "oid" (int)
 * and "startTime" (long), which the detail button hands on to GroupPersonDetailActivity. The
 * header shows the route from the group's description "A 到 B".
 */
public class ChatGroupActivity extends ChatBaseActivity {

	/**
	 * The intent's "groupId", which is also the conversation id.
	 */
	String groupId;
	EMGroup group;
	Handler membersHandler;
	TextView startText;
	TextView endText;
	View recordingContainer;
	TextView recordingHintText;
	/**
	 * The chat target handed to the voice recorder.
	 */
	String chatTarget;
	private ChatGroupConnectionListener connectionListener;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat_group;
	}

	@Override
	String getChatId() {
		return groupId;
	}

	@Override
	boolean isGroupChat() {
		return true;
	}

	@Override
	protected void findView() {
		super.findView();
		startText = findViewByID(R.id.chat_group_start);
		endText = findViewByID(R.id.chat_group_end);
		recordingContainer = findViewByID(R.id.chat_recording);
		recordingHintText = findViewByID(R.id.chat_record_hint);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Must be set before super.initData, which opens the conversation through getChatId().
		groupId = getIntent().getStringExtra("groupId");
		super.initData(savedInstanceState);
		chatTarget = groupId;
		// Needs super.initData to have run first; the recorder goes into the base class's field.
		voiceRecorder = new VoiceRecorder(new ChatGroupVoiceLevelHandler(this));

		listView.setOnScrollListener(new ChatGroupHistoryScrollListener(this));
		listView.setOnTouchListener(new ChatGroupTouchListener(this));
		inputEditText.addTextChangedListener(new ChatGroupInputWatcher(this));
		inputEditText.setOnFocusChangeListener(new ChatGroupInputFocusListener(this));
		speakButton.setOnTouchListener(new VoiceRecordTouchListener(this));
		smileGrid.setAdapter(new ChatGroupSmileGridAdapter(this, this, 1, smileNames));
		smileGrid.setOnItemClickListener(new ChatGroupSmileItemClickListener(this));

		// Kept in a field because onDestroy must remove this same instance.
		connectionListener = new ChatGroupConnectionListener(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);

		// The details need the carpool's start time, which a notification's intent doesn't carry.
		if (!getIntent().hasExtra("startTime")) {
			actionButton.setVisibility(View.GONE);
		}

		// Created on the main thread before the fetch thread starts, so it is already set when the
		// thread runs.
		membersHandler = new ChatGroupMembersHandler(this);
		new ChatGroupFetchThread(this).start();
	}

	/**
	 * Loads the members' names and avatars; members is their comma-separated phone numbers.
	 */
	void showMembers(String members) {
		// A null or empty list makes the task skip the request.
		ChatGroupMembersLoadTask task = new ChatGroupMembersLoadTask(this, members);
		task.setTaskListener(new ChatGroupMembersLoadListener(this));
		task.execute();
	}

	/**
	 * Calls the base class's sendVoiceMessage, which drops a missing file.
	 */
	void sendVoice(String filePath, int length) {
		sendVoiceMessage(filePath, length);
	}

	/**
	 * Opens the carpool's details with the extras this screen was given ("rid"/"oid", "startTime").
	 */
	@Override
	void onAction() {
		Intent intent = new Intent(this, GroupPersonDetailActivity.class);
		// Copies every extra: groupId as well as "rid"/"oid" and "startTime".
		intent.putExtras(getIntent());
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addConnectionListener in initData.
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
	}
}
