/*
 * Checks how ParameterStore keeps values between calls. Locations come back exactly, and null
 * clears one. Saving login info ties getCurrentTime to the server's clock. Clearing the session
 * empties the token but keeps the trip's origin.
 */
package com.daldenor.ecar.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.carpool.model.LoginInfo;
import app.geo.GeoPoint;
import json.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs with the plain Application class in place of the app's own, so only the store and a context
 * take part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParameterStoreTest {
	private final Context c = RuntimeEnvironment.getApplication();

	@Test
	public void locationsSurviveAsEncodedText() {
		ParameterStore.setLastLocation(c, new GeoPoint(39.9, 116.4));
		ParameterStore.setOriginLocation(c, new GeoPoint(30.5, 114.3));
		// A delta of 0 means the stored doubles come back exact.
		assertEquals(116.4, ParameterStore.getLastLocation(c).getLng(), 0);
		assertEquals(30.5, ParameterStore.getOriginLocation(c).getLat(), 0);
		// DeviceUtil reads the same last location, with latitude at index 0.
		assertEquals(39.9, DeviceUtil.getLocation(c)[0], 0);
		ParameterStore.setOriginLocation(c, null);
		assertNull(ParameterStore.getOriginLocation(c));
	}

	@Test
	public void loginKeepsServerClockAndSessionClearKeepsTrip() {
		// The server's clock is set an hour ahead of the device, in seconds. getCurrentTime
		// staying within 1 s of it shows the offset is applied rather than device time returned.
		long serverTime = System.currentTimeMillis() / 1000 + 3600;
		LoginInfo info = (LoginInfo) JsonParser.parse("{\"token\":\"abc\",\"networktime\":" + serverTime + "}", LoginInfo.class);
		ParameterStore.saveLoginInfo(c, info);
		assertTrue(Math.abs(ParameterStore.getCurrentTime(c) - serverTime) <= 1);
		ParameterStore.setToken(c, info.getToken());
		ParameterStore.setOrigin(c, "东站");
		ParameterStore.clearSessionData(c);
		// The cleared token reads as "", not null.
		assertEquals("", ParameterStore.getToken(c));
		assertEquals("东站", ParameterStore.getOrigin(c));
	}
}
