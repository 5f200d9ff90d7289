package app.carpool.model;

/**
 * Reply to an SMS login: the session token and the server time in seconds.
 */
public class LoginInfo extends ApiRequest {

	private static final long serialVersionUID = 1L;

	private String token;
	/**
	 * Seconds. A long has no null, so this is 0 when the reply omits it.
	 */
	private long networktime;

	public String getToken() {
		return token;
	}

	public long getNetworktime() {
		return networktime;
	}
}
