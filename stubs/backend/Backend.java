/*
 * Backend stand-in: the app's own HTTP API server, written for this build (not the real service),
 * in memory, on the JDK's com.sun.net.httpserver.
 *
 * Its rules:
 * - It listens on 127.0.0.1 on a free port. Backend.start() starts a fresh one (empty state) and
 *   sets the System property "ecar.server" to http://127.0.0.1:<port>, which api.ApiConfig.url
 *   puts in place of the addresses the app names (".../api/<path>", "/safe.php", ...).
 * - Each request's form (the UTF-8 form body, and the query string) must carry "sign": SHA-1, in
 *   lower-case hex, of every other field as key + value in sorted key order, followed by the shared
 *   secret. A missing or wrong sign answers status "sign_error".
 * - Answers are JSON objects with "status" ("ok" unless the path says otherwise) and "msg"; other
 *   keys are the reply class's field names; times are in seconds.
 * - A path registered with tokenRoute needs the form's "token" to belong to a logged-in user;
 *   an unknown token answers status "timeout" (the app then ends the session).
 * - An unknown path answers HTTP 404; a path that fails answers HTTP 500.
 * - State is real and lives as long as the server: users by mobile and by token. The job steps
 *   register their paths with route/tokenRoute and keep their state here.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Backend {
	static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

	/** One path's answer: reads the form, changes the state, fills the reply. */
	public interface Route {
		void answer(Backend backend, Map<String, String> form, User user, Map<String, Object> reply) throws Exception;
	}

	/** A user, known by mobile; token is set while logged in. */
	public static class User {
		public final int id;
		public final String mobile;
		public String token;

		User(int id, String mobile) {
			this.id = id;
			this.mobile = mobile;
		}
	}

	private static final Map<String, Route> routes = new ConcurrentHashMap<>();
	private static final Map<String, Boolean> needsToken = new ConcurrentHashMap<>();
	private static Backend running;

	private final HttpServer server;
	private final Map<String, User> usersByMobile = new HashMap<>();
	private final Map<String, User> usersByToken = new HashMap<>();

	/** Registers a path (as the server sees it, e.g. "/api/getValidCode"). */
	public static void route(String path, Route route) {
		routes.put(path, route);
		needsToken.put(path, false);
	}

	/** Registers a path that answers only a logged-in user's token. */
	public static void tokenRoute(String path, Route route) {
		routes.put(path, route);
		needsToken.put(path, true);
	}

	/** Starts a fresh server (stopping the previous one) and points "ecar.server" at it. */
	public static synchronized Backend start() throws IOException {
		stop();
		running = new Backend();
		System.setProperty("ecar.server", running.url());
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.server.stop(0);
			running = null;
		}
	}

	private Backend() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The user with this mobile, created on first use. */
	public synchronized User user(String mobile) {
		User user = usersByMobile.get(mobile);
		if (user == null) {
			user = new User(usersByMobile.size() + 1, mobile);
			usersByMobile.put(mobile, user);
		}
		return user;
	}

	/** Logs the user in with a new token; the old token stops working. */
	public synchronized String login(User user) {
		if (user.token != null)
			usersByToken.remove(user.token);
		user.token = UUID.randomUUID().toString();
		usersByToken.put(user.token, user);
		return user.token;
	}

	public synchronized User byToken(String token) {
		return token == null ? null : usersByToken.get(token);
	}

	/** The sign the app computes over these fields (the form without "sign"). */
	public static String sign(Map<String, String> fields) {
		List<String> keys = new ArrayList<>(fields.keySet());
		keys.remove("sign");
		Collections.sort(keys);
		StringBuilder text = new StringBuilder();
		for (String key : keys)
			text.append(key).append(fields.get(key));
		text.append(SIGN_SECRET);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Route route = routes.get(path);
		if (route == null) {
			send(exchange, 404, "{\"status\":\"not_found\",\"msg\":\"\"}");
			return;
		}
		try {
			Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
			form.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			Map<String, Object> reply = new LinkedHashMap<>();
			reply.put("status", "ok");
			reply.put("msg", "");
			User user = null;
			if (!sign(form).equals(form.get("sign"))) {
				reply.put("status", "sign_error");
				reply.put("msg", "签名错误");
			} else if (needsToken.get(path) && (user = byToken(form.get("token"))) == null) {
				reply.put("status", "timeout");
				reply.put("msg", "登录超时");
			} else {
				synchronized (this) {
					route.answer(this, form, user, reply);
				}
			}
			send(exchange, 200, new Gson().toJson(reply));
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "{\"status\":\"error\",\"msg\":\"\"}");
		}
	}

	private static Map<String, String> parseForm(String text) {
		Map<String, String> form = new HashMap<>();
		if (text == null || text.isEmpty())
			return form;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	private static void send(HttpExchange exchange, int code, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
