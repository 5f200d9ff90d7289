// Stand-in for the Easemob chat SDK (outside code): one user's conversation with another user or a
// group, kept in memory by the in-process chat service. It holds the whole history and, as
// getAllMessages(), the loaded part of it: the newest page (20) when the user logs in, then each
// message that arrives or is sent, and older pages as loadMoreMsgFromDB asks for them.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

	private final List<EMMessage> history = new ArrayList<EMMessage>();
	private final List<EMMessage> loaded = new ArrayList<EMMessage>();
	private int unread;

	EMConversation() {
	}

	/** The loaded messages, oldest first (a live list). */
	public List<EMMessage> getAllMessages() {
		return loaded;
	}

	public synchronized EMMessage getMessage(int position) {
		return loaded.get(position);
	}

	/** Adds a message to the history and to the loaded messages (once). */
	public synchronized void addMessage(EMMessage message) {
		store(message);
		show(message);
	}

	public synchronized int getUnreadMsgCount() {
		return unread;
	}

	public synchronized void resetUnreadMsgCount() {
		unread = 0;
	}

	public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		return loadOlder(startMsgId, pageSize);
	}

	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
		return loadOlder(startMsgId, pageSize);
	}

	/**
	 * Up to pageSize messages older than startMsgId that are not loaded yet, oldest first; they are
	 * put in front of the loaded messages. An unknown id gives an empty page.
	 */
	private synchronized List<EMMessage> loadOlder(String startMsgId, int pageSize) {
		List<EMMessage> page = new ArrayList<EMMessage>();
		int start = indexOf(history, startMsgId);
		for (int i = start - 1; i >= 0 && page.size() < pageSize; i--) {
			EMMessage older = history.get(i);
			if (indexOf(loaded, older.getMsgId()) < 0) {
				page.add(0, older);
			}
		}
		loaded.addAll(0, page);
		return page;
	}

	synchronized boolean store(EMMessage message) {
		if (indexOf(history, message.getMsgId()) >= 0) {
			return false;
		}
		history.add(message);
		return true;
	}

	synchronized void show(EMMessage message) {
		if (indexOf(loaded, message.getMsgId()) < 0) {
			loaded.add(message);
		}
	}

	synchronized void countUnread() {
		unread++;
	}

	/** A new session of the owner: only the newest page is loaded. */
	synchronized void resetLoaded(int pageSize) {
		loaded.clear();
		loaded.addAll(history.subList(Math.max(0, history.size() - pageSize), history.size()));
	}

	synchronized List<EMMessage> snapshot() {
		return new ArrayList<EMMessage>(history);
	}

	private static int indexOf(List<EMMessage> messages, String msgId) {
		for (int i = messages.size() - 1; i >= 0; i--) {
			if (messages.get(i).getMsgId().equals(msgId)) {
				return i;
			}
		}
		return -1;
	}
}
