// Stand-in for the Easemob chat SDK (outside code): the body of a CMD message, the app's push
// notification: an action, with its other values in the message's attributes.
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {

	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}
}
