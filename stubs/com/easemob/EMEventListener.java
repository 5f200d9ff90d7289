// Stand-in for the Easemob chat SDK (outside code): receives the events of the logged-in user
// (new chat messages, CMD messages, messages that waited while the user was logged out).
// The in-process chat service calls it on the main looper.
package com.easemob;

public interface EMEventListener {

	void onEvent(EMNotifierEvent event);
}
