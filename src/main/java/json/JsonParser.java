package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads the server's JSON replies with Gson: each JSON key fills the Java field of the same name.
 */
public class JsonParser {
	private static final Gson gson = new Gson();

	/**
	 * True only for a JSON object; null, blank text and anything else (an HTML error page, a bare
	 * value) are not a reply.
	 */
	public static boolean isValid(String json) {
		if (json == null || json.trim().length() == 0)
			return false;
		try {
			return com.google.gson.JsonParser.parseString(json).isJsonObject();
		} catch (JsonParseException e) {
			return false;
		}
	}

	public static Object parse(String json, Class<?> cls) {
		// Gson returns null for null or empty input and throws JsonSyntaxException on malformed
		// text. Callers cast the result to cls.
		return gson.fromJson(json, cls);
	}
}
