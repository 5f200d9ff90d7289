// Stand-in for the Easemob chat SDK (outside code): the chat calls of the in-process chat service
// (see ChatService): login/logout, conversations of the logged-in user, sending messages, the
// event and connection listeners. Below them, the stand-in hooks (standIn*): not SDK calls, for
// tests and the backend stand-in only.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;

import java.util.List;

public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	public static EMChatManager getInstance() {
		return instance;
	}

	/** Records the user as logged in (the password is not checked); the callback runs on the worker thread. */
	public void login(String username, String password, EMCallBack callback) {
		ChatService.login(username, password, callback);
	}

	public void logout() {
		ChatService.logout();
	}

	public void registerEventListener(EMEventListener listener) {
		if (!ChatService.eventListeners.contains(listener)) {
			ChatService.eventListeners.add(listener);
		}
	}

	public void addConnectionListener(EMConnectionListener listener) {
		if (!ChatService.connectionListeners.contains(listener)) {
			ChatService.connectionListeners.add(listener);
		}
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		ChatService.connectionListeners.remove(listener);
	}

	/** The logged-in user's conversation with a user or a group id (made when first asked for). */
	public EMConversation getConversation(String username) {
		String owner = ChatService.currentUser();
		return ChatService.conversation(owner == null ? "" : owner, username);
	}

	/**
	 * Sends a message as the logged-in user. The status turns INPROGRESS at once; the worker thread
	 * then sets SUCCESS or FAIL and calls back there (onProgress for a file first).
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		ChatService.send(message, callback);
	}

	/** Fetches a received voice/image file again (in the caller's thread): SUCCESS if the file is there. */
	public void asyncFetchMessage(EMMessage message) {
		ChatService.fetch(message);
	}

	public void setMessageListened(EMMessage message) {
		message.setListened(true);
	}

	/** Nicknames show nowhere in the stand-in: true when somebody is logged in to take one. */
	public boolean updateCurrentUserNick(String nick) {
		return ChatService.currentUser() != null;
	}

	// ---- stand-in hooks (tests and the backend stand-in only; not SDK calls) ----

	/**
	 * Stand-in hook: delivers a message as sent by another user (e.g. "kefu", or the backend's CMD
	 * sender). Build it with createSendMessage, addBody, setReceipt (a user, or a group id with
	 * setChatType(GroupChat)) and setAttribute. The logged-in receiver hears of it on the main
	 * looper (run the looper); others find it at their login.
	 */
	public static void standInDeliver(String from, EMMessage message) {
		ChatService.deliverAs(from, message);
	}

	/** Stand-in hook: the next sendMessage fails (status FAIL, onError). */
	public static void standInFailNextSend() {
		ChatService.failNextSend();
	}

	/** Stand-in hook: waits until the worker thread has done the logins and sends asked for so far. */
	public static void standInWaitIdle() {
		ChatService.waitIdle();
	}

	/** Stand-in hook: who is logged in now (null: nobody). */
	public static String standInCurrentUser() {
		return ChatService.currentUser();
	}

	/** Stand-in hook: every message kept in a user's conversation with a user or group id, oldest first. */
	public static List<EMMessage> standInMessages(String owner, String conversationId) {
		return ChatService.messagesOf(owner, conversationId);
	}

	/** Stand-in hook: forgets all conversations, groups and waiting messages. */
	public static void standInReset() {
		ChatService.reset();
	}
}
