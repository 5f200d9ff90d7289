package net;

/**
 * Wraps failures while reading or parsing an ApiResponse body, keeping the cause.
 */
public class ApiException2 extends HttpStatusException {

	public ApiException2(String message, Exception e) {
        super(message, e);

    }
}
