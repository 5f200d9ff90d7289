/*
 * Decides whether the HTTP client re-sends a request after an I/O failure.
 */
package net;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

final class RetryHandler implements HttpRequestRetryHandler {
	
	public boolean retryRequest(IOException exception, int executionCount,	HttpContext context) {
		final int retryCount	=	3;
		// executionCount counts the attempts already made, so no further attempt is tried once
		// three have failed.
		if (executionCount >= retryCount) {
			return false;
		}
		if (exception instanceof NoHttpResponseException) {
			return true;
		}
		if (exception instanceof SSLHandshakeException) {
			return false;
		}
		HttpRequest request	=	(HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
		// Requests that carry a body, such as POST or PUT, are not retried after other I/O errors,
		// while a missing response is retried for any method.
		boolean idempotent	=	!(request	instanceof HttpEntityEnclosingRequest);
		if (idempotent) {
			return true;
		}
		return false;
	}
}
