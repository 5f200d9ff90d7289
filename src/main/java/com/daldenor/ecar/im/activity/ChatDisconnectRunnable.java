/*
 * Runnable posted to the UI thread by ChatConnectionListener; it keeps the listener so it can
 * reach the activity, plus the disconnect error code.
 */
package com.daldenor.ecar.im.activity;

import com.easemob.util.NetUtils;

class ChatDisconnectRunnable implements Runnable {
	final ChatConnectionListener connectionListener;
	final int error;
	ChatDisconnectRunnable(ChatConnectionListener connectionListener,int error) {
		this.connectionListener = connectionListener;
		this.error = error;
	}
	@Override
	public void run() {
		// no action is taken for any disconnect reason
		if(error == -1023){
        }else if (error == -1014) {
        } else {
        	// Codes other than -1023 and -1014 land here, with the activity serving as the context
        	// for the network check.
        	if (NetUtils.hasNetwork(connectionListener.activity)){
        	}
        }
    }
}
