// Stand-in for the Easemob chat SDK (outside code): one chat or CMD message. The app creates it
// with createSendMessage, gives it a body, a receiver (a user or a group id) and attributes, and
// hands it to EMChatManager.sendMessage; each receiver gets its own copy (same id, direction
// RECEIVE). direct, status and progress are plain fields, read and written by the app as well.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	public enum ChatType {
		Chat, GroupChat
	}

	private static final AtomicLong sequence = new AtomicLong();

	public Direct direct;
	public volatile Status status;
	public volatile int progress;

	private final String msgId;
	private final Type type;
	private String from;
	private String to;
	private long msgTime;
	private ChatType chatType = ChatType.Chat;
	private MessageBody body;
	private volatile boolean listened;
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	private EMMessage(Type type, String msgId) {
		this.type = type;
		this.msgId = msgId;
	}

	/** A new outgoing message of the current user, status CREATE. */
	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type, System.currentTimeMillis() + "-" + sequence.incrementAndGet());
		message.direct = Direct.SEND;
		message.status = Status.CREATE;
		message.from = ChatService.currentUser();
		message.msgTime = System.currentTimeMillis();
		return message;
	}

	/** The copy a receiver gets: same id, sender, time, body and attributes. */
	EMMessage copyForReceiver() {
		EMMessage copy = new EMMessage(type, msgId);
		copy.direct = Direct.RECEIVE;
		copy.from = from;
		copy.to = to;
		copy.msgTime = msgTime;
		copy.chatType = chatType;
		copy.body = body;
		copy.attributes.putAll(attributes);
		if (body instanceof FileMessageBody && !((FileMessageBody) body).fileExists()) {
			copy.status = Status.FAIL;
		} else {
			copy.status = Status.SUCCESS;
			copy.progress = 100;
		}
		return copy;
	}

	public String getMsgId() {
		return msgId;
	}

	public Type getType() {
		return type;
	}

	public String getFrom() {
		return from;
	}

	void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	/** The receiver: a user name, or a group id for a GroupChat message. */
	public void setReceipt(String to) {
		this.to = to;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public boolean isListened() {
		return listened;
	}

	void setListened(boolean listened) {
		this.listened = listened;
	}

	public void setAttribute(String key, String value) {
		synchronized (attributes) {
			attributes.put(key, value);
		}
	}

	public void setAttribute(String key, int value) {
		synchronized (attributes) {
			attributes.put(key, value);
		}
	}

	/** The attribute's text, or defaultValue when the message does not carry it. */
	public String getStringAttribute(String key, String defaultValue) {
		Object value;
		synchronized (attributes) {
			value = attributes.get(key);
		}
		return value == null ? defaultValue : value.toString();
	}

	public int getIntAttribute(String key) throws EaseMobException {
		Object value;
		synchronized (attributes) {
			value = attributes.get(key);
		}
		if (value instanceof Integer) {
			return (Integer) value;
		}
		throw new EaseMobException("attribute " + key + " is not an int attribute of message " + msgId);
	}
}
