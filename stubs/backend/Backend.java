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
 * - A path registered with rawRoute answers the bare HTTP request (no form, no sign): the upload
 *   endpoint and the static files. A raw path ending in "/" takes every path below it.
 * - State is real and lives as long as the server: users by mobile and by token, and the lists
 *   below (trips, orders, trade records, charges, positions, uploads). The paths are in
 *   UserPaths, RoutePaths, WalletPaths and UploadPaths (each states its rules), registered at start.
 * - For tests: the accessors at the end read and seed the state; logoutAll/expire end sessions.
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

	/** Answers a bare HTTP request (body already read). */
	public interface RawRoute {
		void answer(Backend backend, HttpExchange exchange, byte[] body) throws Exception;
	}

	/** A user, known by mobile; token is set while logged in. */
	public static class User {
		public final int id;
		public final String mobile;
		public String token;
		/** false until user/fillUserInfo: the user is a "new_user". */
		public boolean filled;
		public String name = "";
		public int gender;
		public String hobby = "";
		public String city = "";
		/** The upload key of the avatar (null: none). */
		public String headKey;
		/** Wallet balance in yuan. */
		public double balance;
		/** null until car/addCar. */
		public Car car;
		/** null until user/bindWeixin. */
		public String openId;

		User(int id, String mobile) {
			this.id = id;
			this.mobile = mobile;
		}
	}

	/** A driver's car as car/addCar gave it; the licences and the car photo are upload keys. */
	public static class Car {
		public String area, plate, brand, model, driverLicence, carLicence, carImg;
	}

	private static final Map<String, Route> routes = new ConcurrentHashMap<>();
	private static final Map<String, RawRoute> rawRoutes = new ConcurrentHashMap<>();
	private static final Map<String, Boolean> needsToken = new ConcurrentHashMap<>();
	private static Backend running;

	private final HttpServer server;
	private final Map<String, User> usersByMobile = new HashMap<>();
	private final Map<String, User> usersByToken = new HashMap<>();
	final List<Trip> trips = new ArrayList<>();
	final List<Order> orders = new ArrayList<>();
	final List<Trade> trades = new ArrayList<>();
	final Map<String, Charge> charges = new LinkedHashMap<>();
	final List<Position> positions = new ArrayList<>();
	final Map<String, byte[]> uploads = new LinkedHashMap<>();
	final Map<String, String> uploadTokens = new HashMap<>();
	final Map<String, String> smsCodes = new HashMap<>();
	final Map<String, Long> smsTimes = new HashMap<>();
	/** The time of each passenger's last getDrivers search, by user id (joinRoute takes it). */
	final Map<Integer, Long> searches = new HashMap<>();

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

	/** Registers a path that answers the bare request; a path ending in "/" takes all below it. */
	public static void rawRoute(String path, RawRoute route) {
		rawRoutes.put(path, route);
	}

	/** Starts a fresh server (stopping the previous one) and points "ecar.server" at it. */
	public static synchronized Backend start() throws IOException {
		stop();
		UserPaths.register();
		RoutePaths.register();
		WalletPaths.register();
		UploadPaths.register();
		running = new Backend();
		System.setProperty("ecar.server", running.url());
		return running;
	}

	/** The running server (null: none). */
	public static synchronized Backend current() {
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
		RawRoute raw = rawRoutes.get(path);
		if (raw == null && route == null && path.lastIndexOf('/') > 0)
			raw = rawRoutes.get(path.substring(0, path.lastIndexOf('/') + 1));
		if (raw != null) {
			try {
				byte[] body = exchange.getRequestBody().readAllBytes();
				synchronized (this) {
					raw.answer(this, exchange, body);
				}
			} catch (Exception e) {
				e.printStackTrace();
				send(exchange, 500, "{\"error\":\"server error\"}");
			}
			return;
		}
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

	static Map<String, String> parseForm(String text) {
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

	static void send(HttpExchange exchange, int code, String json) throws IOException {
		send(exchange, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Now, in seconds (the server's clock). */
	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	// ---- for tests: read and seed the state ----

	/** A user with a filled profile, a balance and (with a plate) a car; not logged in. */
	public synchronized User seedUser(String mobile, String name, double balance, String plate) {
		User user = user(mobile);
		user.filled = true;
		user.name = name;
		user.balance = balance;
		if (plate != null) {
			user.car = new Car();
			user.car.area = plate.substring(0, Math.min(2, plate.length()));
			user.car.plate = plate.substring(user.car.area.length());
			user.car.brand = "大众";
			user.car.model = "朗逸";
		}
		return user;
	}

	/** The user with this mobile, or null. */
	public synchronized User findUser(String mobile) {
		return usersByMobile.get(mobile);
	}

	/** The user with this id (as text), or null. */
	public synchronized User userById(String id) {
		for (User user : usersByMobile.values())
			if (String.valueOf(user.id).equals(id))
				return user;
		return null;
	}

	/** The last SMS code issued to this mobile (null: none, or used). */
	public synchronized String lastSmsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	/** Ends every session: every token then answers "timeout". */
	public synchronized void logoutAll() {
		for (User user : usersByToken.values())
			user.token = null;
		usersByToken.clear();
	}

	/** Ends the session of this token. */
	public synchronized void expire(String token) {
		User user = usersByToken.remove(token);
		if (user != null)
			user.token = null;
	}

	public synchronized List<Trip> routes() {
		return new ArrayList<>(trips);
	}

	public synchronized List<Order> orders() {
		return new ArrayList<>(orders);
	}

	/** The user's trade records, newest first. */
	public synchronized List<Trade> trades(String mobile) {
		List<Trade> list = new ArrayList<>();
		for (Trade trade : trades)
			if (trade.user.mobile.equals(mobile))
				list.add(0, trade);
		return list;
	}

	public synchronized List<Charge> charges() {
		return new ArrayList<>(charges.values());
	}

	/** A charge is paid: the amount goes to its user's balance, once. False if unknown. */
	public synchronized boolean markPaid(String chargeId) {
		Charge charge = charges.get(chargeId);
		if (charge == null)
			return false;
		if (!charge.paid) {
			charge.paid = true;
			charge.user.balance += charge.amount;
			trades.add(new Trade(charge.user, charge.amount, "充值", null, null));
		}
		return true;
	}

	/** The positions ("safe") and alerts ("warn") posted for this mobile, oldest first. */
	public synchronized List<Position> positions(String mobile) {
		List<Position> list = new ArrayList<>();
		for (Position position : positions)
			if (position.mobile.equals(mobile))
				list.add(position);
		return list;
	}

	/** Keeps the bytes under this key, as an upload through the endpoint would. */
	public synchronized void seedUpload(String key, byte[] bytes) {
		uploads.put(key, bytes);
	}

	/** The bytes uploaded under this key (null: none). */
	public synchronized byte[] upload(String key) {
		return uploads.get(key);
	}
}
