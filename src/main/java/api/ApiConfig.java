package api;

public class ApiConfig {
	public static boolean debugMode = true;

	public static boolean useMainServer = false;
}
