/*
 * HTTP error subtype for server failures that passes its message and code upward.
 */
package net;

public class ServerException	extends	HttpStatusException{

	public	ServerException(String	message,int code) {
		super(message,code);
	}
}
