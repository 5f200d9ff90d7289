/*
 * Describes a chat member as an ORMLite row in tb_im_userinfo, with mobile, head URL, nick name
 * and user ID. Items are built from a ConversationInfo, or by ORMLite through the no-argument
 * constructor when reading rows. Two items are equal when those four fields match; the generated
 * id is left out of both equals and hashCode.
 */
package entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.carpool.model.ConversationInfo;

/**
 * 聊天成员
 */
@DatabaseTable(tableName = "tb_im_userinfo")
public class ChatListItem {

	public ChatListItem() {}

	/**
	 * Copies four fields; id stays 0 until ORMLite assigns it on insert.
	 */
	public ChatListItem(ConversationInfo conv) {
		this.mobile = conv.getMobile();
		this.head_url = conv.getHead_url();
		this.nickName = conv.getNickName();
		this.u_id = conv.getU_id();
	}

	@DatabaseField(columnName = "id", generatedId = true)
	private int id;

	@DatabaseField(columnName = "mobile")
	private String mobile;

	@DatabaseField(columnName = "head_url")
	private String head_url;

	@DatabaseField(columnName = "nickName")
	private String nickName;

	// 用户ID
	@DatabaseField(columnName = "u_id")
	private int u_id;

	public String getMobile() {
		return mobile;
	}

	public String getHead_url() {
		return head_url;
	}

	public String getNickName() {
		return nickName;
	}

	public int getU_id() {
		return u_id;
	}

	/**
	 * Reads the same field as getHead_url; getUserId likewise returns u_id.
	 */
	public String getHeadUrl() {
		return head_url;
	}

	public int getUserId() {
		return u_id;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("mobile:").append(mobile).append(",");
		builder.append("head_url:").append(head_url).append(",");
		builder.append("nickName:").append(nickName).append(",");
		builder.append("uid:").append(u_id).append(",");
		builder.append("id:").append(id);
		builder.append("}");
		return builder.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ChatListItem) {
			ChatListItem item = (ChatListItem) o;
			if (item.getHead_url().equals(head_url)
					&& item.getMobile().equals(mobile)
					&& item.getNickName().equals(nickName)
					&& item.getU_id() == u_id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Hashes the same four fields equals compares, so equal items land in the same bucket.
	 */
	@Override
	public int hashCode() {
		// Null strings hash as 0: with all three null and u_id 7, result goes 0, 0, 0, then 7.
		int result = head_url == null ? 0 : head_url.hashCode();
		result = 31 * result + (mobile == null ? 0 : mobile.hashCode());
		result = 31 * result + (nickName == null ? 0 : nickName.hashCode());
		return 31 * result + u_id;
	}
}
