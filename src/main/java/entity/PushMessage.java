/*
 * Holds a push notification as an ORMLite row in tb_pushmessage, with a generated msgId. Setters
 * fill action, title, content, rid and the two times; only title, content and network_time have
 * getters, and NotificationAdapter reads all three to fill each row.
 */
package entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_pushmessage")
public class PushMessage {

	// 消息ID
	@DatabaseField(generatedId = true)
	private int msgId;
	// 通知的动作
	@DatabaseField(columnName = "action")
	private String action;
	// 通知标题
	@DatabaseField(columnName = "title")
	private String title;
	// 通知内容
	@DatabaseField(columnName = "content")
	private String content;
	// 通知的RID
	@DatabaseField(columnName = "rid")
	private int rid;
	// 展示时间
	@DatabaseField(columnName = "network_time")
	private long network_time;
	// 开始时间
	@DatabaseField(columnName = "startTime")
	private long startTime;

	public void setAction(String alert) {
		this.action = alert;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	/**
	 * NotificationAdapter formats this value as the time shown on each row.
	 */
	public long getNetwork_time() {
		return network_time;
	}

	public void setNetwork_time(long network_time) {
		this.network_time = network_time;
	}

	/**
	 * Writes the same field as setNetwork_time, so either setter may be used.
	 */
	public void setNetworkTime(long networkTime) {
		this.network_time = networkTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * Within this class, toString is the only place msgId, action, rid and startTime are read
	 * back.
	 */
	@Override
	public String toString() {
		return "PushMessage{" +
				"msgId:" + msgId + "," +
				"action:" + action + ",title:" + title + "," +
				"content:" + content + ",rid" + rid + ",network_time:"
				+ network_time + ",startTime:" + startTime +
				"}";
	}
}
