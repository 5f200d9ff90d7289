/*
 * Signals that an HTTP response body could not be read or parsed.
 */
package net;

public class ResponseBodyException extends HttpStatusException {

	public ResponseBodyException(String message, Exception e) {
        super(message, e);

    }
}
