// Stand-in for the Easemob chat SDK (outside code): the in-process chat service behind EMChat,
// EMChatManager and EMGroupManager. For the life of the process it keeps, in memory:
// - each user's conversations, keyed by user, then by the other user's name or the group id;
// - the groups (id, description, members);
// - the messages and CMD messages that reached a user while another user (or nobody) was logged
//   in, handed to the event listeners when that user logs in;
// - who is logged in now (a login records the user; there is no account server, so the password
//   is not checked) and, with auto-login on, the last user in the app's preferences, so that a new
//   start of the app (EMChat.init) finds that user logged in again.
// Threads, as the SDK's callers assume: login and sending run on one worker thread and call their
// EMCallBack and the EMConnectionListeners there; a message that reaches the logged-in user joins
// the loaded part of the conversation on the main looper, where the EMEventListeners are called
// (held until EMChat.setAppInited()).
package com.easemob.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

final class ChatService {

	/** Messages loaded per conversation when its owner logs in. */
	static final int PAGE = 20;

	static final int ERROR_NOT_LOGGED_IN = -1001;
	static final int ERROR_INVALID_USER = -1002;
	static final int ERROR_NO_RECEIVER = -1003;
	static final int ERROR_NO_BODY = -1004;
	static final int ERROR_INVALID_FILE = -1011;
	static final int ERROR_NO_GROUP = -1020;
	static final int ERROR_NOT_MEMBER = -1021;
	static final int ERROR_SEND_FAILED = -2001;

	private static final String TAG = "EMChat";
	private static final String PREFS = "easemob_standin";

	private static final Object lock = new Object();
	private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
	private static final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();
	private static final Map<String, List<EMMessage>> offlineChat = new HashMap<String, List<EMMessage>>();
	private static final Map<String, List<EMMessage>> offlineCmd = new HashMap<String, List<EMMessage>>();
	private static final List<Object[]> heldEvents = new ArrayList<Object[]>();
	private static final AtomicLong groupSequence = new AtomicLong(100000);

	static final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<EMEventListener>();
	static final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();

	private static volatile String currentUser;
	private static volatile boolean debug;
	private static Context context;
	private static boolean appInited;
	private static boolean failNextSend;

	private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "EMChat-worker");
			thread.setDaemon(true);
			return thread;
		}
	});

	private ChatService() {
	}

	// ---- the client's start and session ----

	/** A new start of the app: no listeners yet; with auto-login on, the last user is logged in again. */
	static void start(Context ctx) {
		synchronized (lock) {
			context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
			eventListeners.clear();
			connectionListeners.clear();
			heldEvents.clear();
			appInited = false;
			currentUser = null;
			SharedPreferences prefs = prefs();
			String user = prefs.getString("user", "");
			if (prefs.getBoolean("autoLogin", true) && user.length() > 0) {
				startSession(user);
			}
		}
		log("init, logged in: " + currentUser);
	}

	static void setDebug(boolean on) {
		debug = on;
	}

	static void setAutoLogin(boolean on) {
		SharedPreferences prefs = prefs();
		if (prefs != null) {
			prefs.edit().putBoolean("autoLogin", on).apply();
		}
	}

	/** The app is ready: events held until now go to the listeners. */
	static void appInited() {
		final List<Object[]> held;
		synchronized (lock) {
			appInited = true;
			held = new ArrayList<Object[]>(heldEvents);
			heldEvents.clear();
		}
		postMain(new Runnable() {
			public void run() {
				for (Object[] e : held) {
					dispatch((String) e[0], (EMNotifierEvent) e[1]);
				}
			}
		});
	}

	static String currentUser() {
		return currentUser;
	}

	static void login(final String user, String password, final EMCallBack callback) {
		worker.execute(new Runnable() {
			public void run() {
				if (user == null || user.trim().length() == 0) {
					log("login refused: no user name");
					if (callback != null) {
						callback.onError(ERROR_INVALID_USER, "user name is empty");
					}
					return;
				}
				synchronized (lock) {
					startSession(user);
				}
				SharedPreferences prefs = prefs();
				if (prefs != null) {
					prefs.edit().putString("user", user).apply();
				}
				log("logged in: " + user);
				if (callback != null) {
					callback.onSuccess();
				}
				for (EMConnectionListener listener : connectionListeners) {
					listener.onConnected();
				}
			}
		});
	}

	/**
	 * ChatService never calls onDisconnected. A logout here tells no EMConnectionListener, and no
	 * connection ever drops. The SDK calls onDisconnected when the connection is lost or another
	 * device logs in.
	 */
	static void logout() {
		synchronized (lock) {
			log("logged out: " + currentUser);
			currentUser = null;
		}
		SharedPreferences prefs = prefs();
		if (prefs != null) {
			prefs.edit().remove("user").apply();
		}
	}

	/** Under lock: the user is logged in; the newest page of each conversation is loaded, waiting messages go to the listeners. */
	private static void startSession(final String user) {
		currentUser = user;
		Map<String, EMConversation> mine = conversations.get(user);
		if (mine != null) {
			for (EMConversation conversation : mine.values()) {
				conversation.resetLoaded(PAGE);
			}
		}
		final List<EMMessage> chat = offlineChat.remove(user);
		final List<EMMessage> cmd = offlineCmd.remove(user);
		if (chat == null && cmd == null) {
			return;
		}
		postMain(new Runnable() {
			public void run() {
				if (chat != null) {
					dispatch(user, new EMNotifierEvent(EMNotifierEvent.Event.EventOfflineMessage, chat));
				}
				if (cmd != null) {
					for (EMMessage message : cmd) {
						dispatch(user, new EMNotifierEvent(EMNotifierEvent.Event.EventNewCMDMessage, message));
					}
				}
			}
		});
	}

	// ---- conversations and groups ----

	/** The owner's conversation with a user or a group, made when first asked for. */
	static EMConversation conversation(String owner, String id) {
		synchronized (lock) {
			Map<String, EMConversation> mine = conversations.get(owner);
			if (mine == null) {
				mine = new HashMap<String, EMConversation>();
				conversations.put(owner, mine);
			}
			EMConversation conversation = mine.get(id);
			if (conversation == null) {
				conversation = new EMConversation();
				mine.put(id, conversation);
			}
			return conversation;
		}
	}

	static EMGroup group(String groupId) {
		synchronized (lock) {
			return groups.get(groupId);
		}
	}

	static EMGroup createGroup(String groupId, String description, String owner, List<String> members) {
		synchronized (lock) {
			String id = groupId != null ? groupId : String.valueOf(groupSequence.incrementAndGet());
			if (groups.containsKey(id)) {
				throw new IllegalArgumentException("group " + id + " exists");
			}
			List<String> all = new ArrayList<String>();
			if (owner != null) {
				all.add(owner);
			}
			if (members != null) {
				for (String member : members) {
					if (!all.contains(member)) {
						all.add(member);
					}
				}
			}
			EMGroup group = new EMGroup(id, description, all);
			groups.put(id, group);
			return group;
		}
	}

	// ---- sending and delivery ----

	/**
	 * Sends a message of the logged-in user: it is kept in the sender's conversation at once (the
	 * caller adds it to the loaded messages with addMessage), then the worker checks it, reports
	 * upload progress for a file, delivers a copy to each receiver and calls back.
	 */
	static void send(final EMMessage message, final EMCallBack callback) {
		final String from = currentUser;
		message.setFrom(from);
		message.direct = EMMessage.Direct.SEND;
		message.status = EMMessage.Status.INPROGRESS;
		message.progress = 0;
		if (from != null && message.getTo() != null && message.getType() != EMMessage.Type.CMD) {
			conversation(from, message.getTo()).store(message);
		}
		worker.execute(new Runnable() {
			public void run() {
				finishSend(from, message, callback);
			}
		});
	}

	private static void finishSend(String from, EMMessage message, EMCallBack callback) {
		int code = 0;
		String error = null;
		synchronized (lock) {
			if (failNextSend) {
				failNextSend = false;
				code = ERROR_SEND_FAILED;
				error = "send failed (stand-in hook)";
			}
		}
		MessageBody body = message.getBody();
		if (error != null) {
			// set by the hook
		} else if (from == null || !from.equals(currentUser)) {
			code = ERROR_NOT_LOGGED_IN;
			error = "not logged in";
		} else if (message.getTo() == null || message.getTo().length() == 0) {
			code = ERROR_NO_RECEIVER;
			error = "no receiver";
		} else if (body == null) {
			code = ERROR_NO_BODY;
			error = "no message body";
		} else if (body instanceof FileMessageBody && !((FileMessageBody) body).fileExists()) {
			code = ERROR_INVALID_FILE;
			error = "no file " + ((FileMessageBody) body).getLocalUrl();
		} else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
			EMGroup group = group(message.getTo());
			if (group == null) {
				code = ERROR_NO_GROUP;
				error = "no group " + message.getTo();
			} else if (!group.hasMember(from)) {
				code = ERROR_NOT_MEMBER;
				error = from + " is not a member of group " + message.getTo();
			}
		}
		if (error != null) {
			log("send " + message.getMsgId() + " failed: " + error);
			message.status = EMMessage.Status.FAIL;
			if (callback != null) {
				callback.onError(code, error);
			}
			return;
		}
		if (body instanceof FileMessageBody) {
			for (int progress = 25; progress <= 100; progress += 25) {
				message.progress = progress;
				if (callback != null) {
					callback.onProgress(progress, null);
				}
			}
			((FileMessageBody) body).remoteUrl = ChatFiles.publish(((FileMessageBody) body).getLocalUrl());
		}
		message.status = EMMessage.Status.SUCCESS;
		route(from, message);
		log("sent " + message.getMsgId() + " " + from + " -> " + message.getTo());
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/** A message sent by another user (a stand-in hook): kept in the sender's conversation and delivered at once. */
	static void deliverAs(String from, EMMessage message) {
		if (from == null || from.length() == 0) {
			throw new IllegalArgumentException("no sender");
		}
		if (message.getTo() == null || message.getTo().length() == 0 || message.getBody() == null) {
			throw new IllegalArgumentException("a message needs a receiver and a body");
		}
		if (message.getChatType() == EMMessage.ChatType.GroupChat && group(message.getTo()) == null) {
			throw new IllegalArgumentException("no group " + message.getTo());
		}
		message.setFrom(from);
		message.direct = EMMessage.Direct.SEND;
		message.status = EMMessage.Status.SUCCESS;
		if (message.getBody() instanceof FileMessageBody) {
			FileMessageBody body = (FileMessageBody) message.getBody();
			body.remoteUrl = ChatFiles.publish(body.getLocalUrl());
			message.progress = 100;
		}
		if (message.getType() != EMMessage.Type.CMD) {
			conversation(from, message.getTo()).store(message);
		}
		route(from, message);
	}

	/** A copy to the receiver, or to each group member but the sender. */
	private static void route(String from, EMMessage message) {
		if (message.getChatType() == EMMessage.ChatType.GroupChat) {
			EMGroup group = group(message.getTo());
			for (String member : group.getMembers()) {
				if (!member.equals(from)) {
					land(member, message.getTo(), message.copyForReceiver());
				}
			}
		} else {
			land(message.getTo(), from, message.copyForReceiver());
		}
	}

	/**
	 * A message reaches a user: a chat message joins the user's conversation (history and unread
	 * count at once); if the user is logged in, it is loaded and the listeners hear of it on the
	 * main looper, else it waits for the user's login. A CMD message is not kept in a conversation.
	 */
	private static void land(final String user, String conversationId, final EMMessage message) {
		if (message.getType() == EMMessage.Type.CMD) {
			synchronized (lock) {
				if (!user.equals(currentUser)) {
					waiting(offlineCmd, user).add(message);
					return;
				}
			}
			postMain(new Runnable() {
				public void run() {
					dispatch(user, new EMNotifierEvent(EMNotifierEvent.Event.EventNewCMDMessage, message));
				}
			});
			return;
		}
		final EMConversation conversation = conversation(user, conversationId);
		if (!conversation.store(message)) {
			return;
		}
		conversation.countUnread();
		synchronized (lock) {
			if (!user.equals(currentUser)) {
				waiting(offlineChat, user).add(message);
				return;
			}
		}
		postMain(new Runnable() {
			public void run() {
				conversation.show(message);
				dispatch(user, new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
			}
		});
	}

	/** On the main looper: the event goes to the listeners if its user is still logged in, else it waits again. */
	@SuppressWarnings("unchecked")
	private static void dispatch(String user, EMNotifierEvent event) {
		synchronized (lock) {
			if (!user.equals(currentUser)) {
				switch (event.getEvent()) {
				case EventNewMessage:
					waiting(offlineChat, user).add((EMMessage) event.getData());
					break;
				case EventNewCMDMessage:
					waiting(offlineCmd, user).add((EMMessage) event.getData());
					break;
				case EventOfflineMessage:
					waiting(offlineChat, user).addAll(0, (List<EMMessage>) event.getData());
					break;
				default:
					break;
				}
				return;
			}
			if (!appInited) {
				heldEvents.add(new Object[] { user, event });
				return;
			}
		}
		log("event " + event.getEvent() + " for " + user);
		for (EMEventListener listener : eventListeners) {
			listener.onEvent(event);
		}
	}

	private static List<EMMessage> waiting(Map<String, List<EMMessage>> queues, String user) {
		List<EMMessage> queue = queues.get(user);
		if (queue == null) {
			queue = new ArrayList<EMMessage>();
			queues.put(user, queue);
		}
		return queue;
	}

	/** Fetches a received file again: the message succeeds if its file is there now. */
	static void fetch(EMMessage message) {
		if (message.direct != EMMessage.Direct.RECEIVE) {
			return;
		}
		MessageBody body = message.getBody();
		if (body instanceof FileMessageBody && !((FileMessageBody) body).fileExists()) {
			message.status = EMMessage.Status.FAIL;
		} else {
			message.progress = 100;
			message.status = EMMessage.Status.SUCCESS;
		}
	}

	// ---- stand-in hooks' work (see EMChatManager) ----

	static void failNextSend() {
		synchronized (lock) {
			failNextSend = true;
		}
	}

	static void waitIdle() {
		try {
			worker.submit(new Runnable() {
				public void run() {
				}
			}).get(30, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new IllegalStateException("chat worker did not finish", e);
		}
	}

	static List<EMMessage> messagesOf(String owner, String id) {
		EMConversation conversation;
		synchronized (lock) {
			Map<String, EMConversation> mine = conversations.get(owner);
			conversation = mine == null ? null : mine.get(id);
		}
		return conversation == null ? new ArrayList<EMMessage>() : conversation.snapshot();
	}

	static void reset() {
		synchronized (lock) {
			conversations.clear();
			groups.clear();
			offlineChat.clear();
			offlineCmd.clear();
			heldEvents.clear();
			failNextSend = false;
		}
	}

	// ---- plumbing ----

	private static SharedPreferences prefs() {
		return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static void postMain(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	private static void log(String line) {
		if (debug) {
			Log.d(TAG, line);
		}
	}
}
