// Stand-in for the Easemob chat SDK (outside code): the checked exception its calls throw (a group
// that does not exist, an attribute a message does not carry, no user logged in).
package com.easemob.exceptions;

public class EaseMobException extends Exception {

	private final int errorCode;

	public EaseMobException(String message) {
		this(-1, message);
	}

	public EaseMobException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
