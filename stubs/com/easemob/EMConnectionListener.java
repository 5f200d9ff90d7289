// Stand-in for the Easemob chat SDK (outside code): told when the in-process chat service connects
// (a login succeeded) or drops the connection. Called on the service's worker thread.
package com.easemob;

public interface EMConnectionListener {

	void onConnected();

	/** error: -1023 the user was removed, -1014 another device logged in, other codes: network. */
	void onDisconnected(int error);
}
