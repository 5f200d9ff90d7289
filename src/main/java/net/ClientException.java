/*
 * HTTP error subtype for client failures that passes its message and code upward.
 */
package net;

public class ClientException	extends	HttpStatusException{

	public ClientException(String message,int code) {
		super(message,code);
	}

}
