/*
 * Checked exception for HTTP failures; code stays -1 unless the message-and-code constructor sets
 * it.
 */
package net;

public class HttpStatusException extends Exception {

	public HttpStatusException(String message) {
		super(message);
	}

	private int code = -1;
	
	public HttpStatusException(String message, int code) {
		super(message);
		this.code = code;
	}

	public HttpStatusException(String message, Exception cause) {
		super(message, cause);
	}
}
