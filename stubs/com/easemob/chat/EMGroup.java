// Stand-in for the Easemob chat SDK (outside code): a chat group as the in-process chat service
// keeps it (id, description, member user names). getGroupFromServer hands out copies.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {

	private final String groupId;
	private final String description;
	private final List<String> members;

	EMGroup(String groupId, String description, List<String> members) {
		this.groupId = groupId;
		this.description = description;
		this.members = new ArrayList<String>(members);
	}

	EMGroup copy() {
		synchronized (members) {
			return new EMGroup(groupId, description, members);
		}
	}

	public String getGroupId() {
		return groupId;
	}

	public String getDescription() {
		return description;
	}

	public List<String> getMembers() {
		synchronized (members) {
			return new ArrayList<String>(members);
		}
	}

	void addMember(String user) {
		synchronized (members) {
			if (!members.contains(user)) {
				members.add(user);
			}
		}
	}

	boolean removeMember(String user) {
		synchronized (members) {
			return members.remove(user);
		}
	}

	boolean hasMember(String user) {
		synchronized (members) {
			return members.contains(user);
		}
	}
}
