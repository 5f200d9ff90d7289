// Stand-in for the Easemob chat SDK (outside code): the SDK's start-up calls and login state. It
// starts the in-process chat service's client for this app start (see ChatService).
package com.easemob.chat;

import android.content.Context;

public class EMChat {

	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	/** A new start of the app; with auto-login on, the user logged in last is logged in again. */
	public void init(Context context) {
		ChatService.start(context);
	}

	/** On: the service logs what it does to logcat (tag EMChat). */
	public void setDebugMode(boolean debug) {
		ChatService.setDebug(debug);
	}

	/** The app is ready for events; those that came before are handed on now. */
	public void setAppInited() {
		ChatService.appInited();
	}

	/** Whether the next app start logs the last user in again (on unless turned off). */
	public void setAutoLogin(boolean autoLogin) {
		ChatService.setAutoLogin(autoLogin);
	}

	public boolean isLoggedIn() {
		return ChatService.currentUser() != null;
	}
}
