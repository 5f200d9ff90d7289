// Stand-in for the Easemob chat SDK (outside code): a chat group as the in-process chat service
// keeps it (id, name, description, owner, member user names). getGroupFromServer hands out copies.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {

	private final String groupId;
	private final String groupName;
	private final String description;
	private final String owner;
	private final List<String> members;

	EMGroup(String groupId, String groupName, String description, String owner, List<String> members) {
		this.groupId = groupId;
		this.groupName = groupName;
		this.description = description;
		this.owner = owner;
		this.members = new ArrayList<String>(members);
	}

	EMGroup copy() {
		synchronized (members) {
			return new EMGroup(groupId, groupName, description, owner, members);
		}
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getDescription() {
		return description;
	}

	public String getOwner() {
		return owner;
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
