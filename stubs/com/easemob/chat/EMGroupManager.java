// Stand-in for the Easemob chat SDK (outside code): the groups of the in-process chat service.
// The app only reads a group (getGroupFromServer); groups are made by the app's backend, which
// here is a stand-in too: it uses the standIn* hooks below to create groups and change members.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.List;

public class EMGroupManager {

	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	/** A copy of the group as the service holds it now; the caller must be logged in. */
	public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
		if (ChatService.currentUser() == null) {
			throw new EaseMobException(ChatService.ERROR_NOT_LOGGED_IN, "not logged in");
		}
		EMGroup group = ChatService.group(groupId);
		if (group == null) {
			throw new EaseMobException(ChatService.ERROR_NO_GROUP, "no group " + groupId);
		}
		return group.copy();
	}

	/**
	 * Stand-in hook, for the backend stand-in and tests only (not an SDK call): creates a group.
	 * groupId null gives a new numeric id. The owner is a member. Returns a copy of the group.
	 */
	public static EMGroup standInCreateGroup(String groupId, String description, String owner, List<String> members) {
		return ChatService.createGroup(groupId, description, owner, members).copy();
	}

	/** Stand-in hook (backend stand-in and tests only): adds a member to a group; false if no such group. */
	public static boolean standInAddMember(String groupId, String user) {
		EMGroup group = ChatService.group(groupId);
		if (group == null) {
			return false;
		}
		group.addMember(user);
		return true;
	}

	/** Stand-in hook (backend stand-in and tests only): removes a member; false if not a member. */
	public static boolean standInRemoveMember(String groupId, String user) {
		EMGroup group = ChatService.group(groupId);
		return group != null && group.removeMember(user);
	}
}
