// Stand-in for the Easemob chat SDK (outside code): the callback of an SDK call that finishes later
// (login, sending a message). The in-process chat service (com.easemob.chat.ChatService) calls it
// on its worker thread, never on the main thread.
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	/** progress 0..100 of a file upload. */
	void onProgress(int progress, String status);
}
