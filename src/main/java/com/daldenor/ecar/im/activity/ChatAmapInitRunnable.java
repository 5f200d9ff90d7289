/*
 * Runnable whose only work is to call moveToMarker on the map activity it was given.
 */
package com.daldenor.ecar.im.activity;

class ChatAmapInitRunnable implements Runnable {
	final ChatAmapActivity activity;
	ChatAmapInitRunnable(ChatAmapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.moveToMarker();
	}	
}
