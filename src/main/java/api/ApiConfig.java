package api;

public class ApiConfig {
	public static boolean debugMode = true;

	public static boolean useMainServer = false;

	/**
	 * Server address setting: the system property "ecar.server" (for example
	 * "http://127.0.0.1:8080") takes the place of the scheme, host and port of
	 * the addresses the code names. Unset, each address stays as written.
	 */
	public static String url(String address) {
		String server = System.getProperty("ecar.server");
		if (server == null || server.length() == 0 || address == null)
			return address;
		return address.replaceFirst("^http://[^/]+", server);
	}
}
