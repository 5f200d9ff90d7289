/*
 * Holds a chat partner's mobile, avatar URL, nickname and numeric user id; with getters only and
 * no setters, its values come from deserializing the server's list.
 */
package app.carpool.model;

import java.io.Serializable;

/**
 * A chat partner's profile as the server lists it.
 */
public class ConversationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mobile;
	private String head_url;
	private String nickName;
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
}
