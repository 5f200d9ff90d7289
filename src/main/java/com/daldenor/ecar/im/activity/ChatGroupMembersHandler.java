/*
 * Handler that, on message 1 from the group fetch thread, shows the group's members as one
 * comma-joined string and splits the group description into the start and end labels.
 */
package com.daldenor.ecar.im.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class ChatGroupMembersHandler extends Handler {
	final ChatGroupActivity activity;
	ChatGroupMembersHandler(ChatGroupActivity activity) {
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (activity.group != null) {
            	List<String> members = activity.group.getMembers();
            	// An empty member list skips showMembers; members [a, b, c] are joined to "a,b,c".
            	if(members.size() > 0){
            		String memberList = "";
            		for(int i=0;i<members.size();i++){
            			if(memberList.equals("")){
            				memberList = members.get(i);
            			}else{
            				memberList = memberList + "," + members.get(i);
            			}
            		}
            		activity.showMembers(memberList);
            	}
            	// The description must contain " 到 "; index 0 fills the start label and index 1
            	// the end label, so a description without the separator throws on ss[1].
            	String[] ss = activity.group.getDescription().split(" 到 ");
            	activity.startText.setText(ss[0]);
            	activity.endText.setText(ss[1]);
            	activity.startText.setVisibility(View.VISIBLE);
            	activity.endText.setVisibility(View.VISIBLE);
            }
        }
    }
}
