package com.daldenor.ecar.carpooling.fragment;

import android.content.Context;

import com.daldenor.ecar.util.ParameterStore;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import api.ApiClient;
import backend.Backend;

/** Users, routes and orders made on the backend stand-in through its own paths, as the app would. */
public final class Trips {
	static final double S_LAT = 23.1322, S_LNG = 113.3270, E_LAT = 23.1066, E_LNG = 113.3245;

	private Trips() {
	}

	/** A filled user logged in on the stand-in, its session stored as login stores it. */
	public static Backend.User login(String mobile, String name, double balance, String plate, boolean passenger) {
		Context app = RuntimeEnvironment.getApplication();
		Backend.User user = Backend.current().seedUser(mobile, name, balance, plate);
		ParameterStore.setToken(app, Backend.current().login(user));
		ParameterStore.setPhone(app, mobile);
		ParameterStore.setLoggedIn(app, true);
		ParameterStore.setPassenger(app, passenger);
		return user;
	}

	/** A regular route of the driver, every day, an hour from now; its id. */
	static int regularRoute(Backend.User driver) {
		Calendar at = Calendar.getInstance();
		at.add(Calendar.HOUR_OF_DAY, 1);
		boolean[] days = { true, true, true, true, true, true, true };
		new ApiClient(RuntimeEnvironment.getApplication()).addRoute(driver.token, 3000, S_LAT, S_LNG, E_LAT, E_LNG,
				"天河城", "广州塔", "", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), days, 4, "020", "020", false);
		return last();
	}

	/** A one-off trip of the driver at this time (seconds); its id. */
	static int oneOffTrip(Backend.User driver, long startTime) {
		new ApiClient(RuntimeEnvironment.getApplication()).addTempRoute(driver.token, S_LAT, S_LNG, "天河城", E_LAT, E_LNG,
				"广州塔", 3000, startTime, 3, "", "020", "020");
		return last();
	}

	/** The passenger searches near this time and joins the route with one seat. */
	static void join(Backend.User passenger, int routeId, long time) {
		ApiClient client = new ApiClient(RuntimeEnvironment.getApplication());
		client.getDrivers(passenger.token, time, S_LAT, S_LNG, E_LAT, E_LNG, "020", "020", 1);
		client.joinRoute(passenger.token, routeId, S_LAT, S_LNG, E_LAT, E_LNG, "天河城", "广州塔", 1);
	}

	private static int last() {
		return Backend.current().routes().get(Backend.current().routes().size() - 1).id;
	}
}
