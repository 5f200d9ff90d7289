package com.daldenor.ecar.carpooling.activity;

import android.app.Activity;
import android.content.Context;

import com.daldenor.ecar.Screens;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.util.ParameterStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import backend.Backend;

/** Test helper: users, trips and orders made through the backend stand-in's paths; the app started as a user. */
public final class Trips {
	/**
	 * Shared by the trip, route and join helpers, so a passenger's search near them finds the
	 * driver's routes.
	 */
	static final double S_LAT = 23.1322, S_LNG = 113.3270, E_LAT = 23.1066, E_LNG = 113.3245;

	private Trips() {
	}

	/** Posts a signed form (key, value, ...) to the stand-in's path; its JSON answer. */
	public static JsonObject post(String path, String... kv) throws Exception {
		// Pairs key, value; an odd count throws at kv[i + 1], and a repeated key keeps its last
		// value.
		Map<String, String> form = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			form.put(kv[i], kv[i + 1]);
		// Signed over the other fields before the sign itself is added and before encoding.
		form.put("sign", Backend.sign(form));
		StringBuilder body = new StringBuilder();
		// The HashMap's order is arbitrary; the form does not depend on it.
		for (Map.Entry<String, String> e : form.entrySet())
			body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(Backend.current().url() + "/api/" + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// An HTTP error status throws here rather than returning a JSON answer.
		try (java.io.InputStream in = c.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** A logged-in user with a filled profile and balance (a driver when plate is given); its token. */
	public static String user(String mobile, String name, double balance, String plate) {
		Backend b = Backend.current();
		// Seeds the user, then logs in; the token is returned.
		return b.login(b.seedUser(mobile, name, balance, plate));
	}

	/** A driver's one-off trip (3 seats, 20 km: 6 yuan a seat) leaving at startTime (seconds). */
	public static void trip(String token, long startTime) throws Exception {
		// 20000 m gives 6 yuan a seat.
		post("addTempRoute", "token", token, "s_lat", "23.1291", "s_lng", "113.2644", "s_des", "天河城", "e_lat", "23.0210",
				"e_lng", "113.1214", "e_des", "佛山站", "distance", "20000", "startTime", "" + startTime, "seat", "3",
				"remark", "准时出发", "s_city_code", "020", "e_city_code", "0757");
	}

	/** The passenger joins route 1 with one seat. */
	public static void join(String token) throws Exception {
		join(token, 1);
	}

	/** The passenger joins route 1 with this many seats. */
	public static void join(String token, int seats) throws Exception {
		// route_id is fixed at 1, so the trip to join must be the one the backend numbers 1.
		post("joinRoute", "token", token, "route_id", "1", "num", "" + seats, "s_lat", "23.1291", "s_lng", "113.2644", "s_des",
				"天河城", "e_lat", "23.0210", "e_lng", "113.1214", "e_des", "佛山站");
	}

	/** The app started from its icon with this user's session; the main screen after its load. */
	public static Activity startAs(String token, String mobile, boolean passenger) {
		Context app = RuntimeEnvironment.getApplication();
		ParameterStore.setToken(app, token);
		ParameterStore.setPhone(app, mobile);
		ParameterStore.setPassenger(app, passenger);
		Screens.start(FirstActivity.class);
		// Skips the first screen; the idle lets it pass on to the main screen.
		Screens.next();
		Screens.idle(2200);
		Activity main = Screens.next();
		// Lets the main screen's load finish before it is returned.
		Screens.idle(1500);
		return main;
	}

	/** A filled user logged in on the stand-in, its session stored as login stores it. */
	public static Backend.User login(String mobile, String name, double balance, String plate, boolean passenger) {
		Context app = RuntimeEnvironment.getApplication();
		ParameterStore.setToken(app, user(mobile, name, balance, plate));
		ParameterStore.setPhone(app, mobile);
		// Login also stores the logged-in flag, which startAs does not.
		ParameterStore.setLoggedIn(app, true);
		ParameterStore.setPassenger(app, passenger);
		return Backend.current().findUser(mobile);
	}

	/** A regular route of the driver, every day, an hour from now; its id. */
	public static int regularRoute(Backend.User driver) {
		Calendar at = Calendar.getInstance();
		// Hour and minute are read after the add, so 23:30 gives 0:30; every day is set, so the
		// next day's run still counts.
		at.add(Calendar.HOUR_OF_DAY, 1);
		boolean[] days = { true, true, true, true, true, true, true };
		// 3000 m and 4 seats.
		new ApiClient(RuntimeEnvironment.getApplication()).addRoute(driver.token, 3000, S_LAT, S_LNG, E_LAT, E_LNG,
				"天河城", "广州塔", "", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), days, 4, "020", "020", false);
		return last();
	}

	/** A one-off trip of the driver at this time (seconds), 天河城 to 广州塔; its id. */
	public static int oneOffTrip(Backend.User driver, long startTime) {
		new ApiClient(RuntimeEnvironment.getApplication()).addTempRoute(driver.token, S_LAT, S_LNG, "天河城", E_LAT, E_LNG,
				"广州塔", 3000, startTime, 3, "", "020", "020");
		return last();
	}

	/** The passenger searches near this time and joins the route with one seat. */
	public static void join(Backend.User passenger, int routeId, long time) {
		ApiClient client = new ApiClient(RuntimeEnvironment.getApplication());
		// The search runs first, as a passenger's would, before the join.
		client.getDrivers(passenger.token, time, S_LAT, S_LNG, E_LAT, E_LNG, "020", "020", 1);
		client.joinRoute(passenger.token, routeId, S_LAT, S_LNG, E_LAT, E_LNG, "天河城", "广州塔", 1);
	}

	private static int last() {
		// Relies on routes() keeping adding order, so the last is the one just added.
		return Backend.current().routes().get(Backend.current().routes().size() - 1).id;
	}
}
