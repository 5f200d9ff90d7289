/*
 * Client-side HTTP error that carries a message and a status code.
 */
package net;

public class	ApiException	extends	ClientException{

	public	ApiException(String	message,int code)	{
		super(message,code);
	}

}
