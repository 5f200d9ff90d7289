/*
 * Keeps app settings and session state in one private SharedPreferences file named "parameters".
 * Each static getter reads one key and returns a fixed default when the key is absent, and each
 * setter writes it with a synchronous commit. GeoPoint, LoginInfo and UserSummary values are
 * stored as strings: they are Java-serialized, passed through ByteCodec.encode, and read back with
 * ByteCodec.decode and an ObjectInputStream. A server clock offset recorded at login corrects the
 * local time in seconds. Two clearing methods remove different key sets.
 */
package com.daldenor.ecar.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import app.carpool.model.LoginInfo;
import app.carpool.model.UserSummary;
import app.geo.GeoPoint;

import codec.ByteCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ParameterStore {
	/**
	 * Every setter uses commit(), which writes to disk before returning, so a value read right
	 * after a set is already persisted; the boolean result of commit is ignored throughout.
	 */
	public static void setLoggedIn(Context c, boolean isLoggedIn) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("login", isLoggedIn);
		editor.commit();
	}

	public static boolean isLoggedIn(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getBoolean("login", false);
	}

	public static void setHome(Context c, boolean isHome) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("home", isHome);
		editor.commit();
	}

	public static boolean isHome(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getBoolean("home", false);
	}

	public static void setOnSafeModel(Context c, boolean onSafeModel) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("onsafemodel", onSafeModel);
		editor.commit();
	}

	public static boolean isOnSafeModel(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getBoolean("onsafemodel", false);
	}

	/**
	 * Index 0 of the DeviceUtil result is stored as width and index 1 as height; until this runs,
	 * getScreenWidth and getScreenHeight return 0.
	 */
	public static void saveScreenSize(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		int[] size = DeviceUtil.getScreenSize(c);
		Editor editor = sp.edit();
		editor.putInt("screenWidth", size[0]);
		editor.putInt("screenHeight", size[1]);
		editor.commit();
	}

	public static int getScreenWidth(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getInt("screenWidth", 0);
	}

	public static int getScreenHeight(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getInt("screenHeight", 0);
	}

	/**
	 * Clears the session keys plus the saved trip settings (origin, destination, cities, Hour,
	 * Min, day, CarSeat, isPassenger and both endpoint locations), so afterwards their getters
	 * fall back to defaults such as Hour "8", Min "30" and CarSeat 3. LastLocation, screen size,
	 * the network time keys, repeat days and the notification flags are kept.
	 */
	public static void clearLoginData(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.remove("Phone");
		editor.remove("XGtoken");
		editor.remove("token");
		editor.remove("QNtoken");
		editor.remove("uid");
		editor.remove("CarSeat");
		editor.remove("isPassenger");
		editor.remove("origin");
		editor.remove("originCity");
		editor.remove("destination");
		editor.remove("destinationCity");
		editor.remove("Hour");
		editor.remove("Min");
		editor.remove("day");
		editor.remove("City");
		editor.remove("LastRemark");
		editor.remove("OriginLocation");
		editor.remove("DestinationLocation");
		editor.remove("LastLogin");
		editor.remove("CarSeat");
		editor.remove("MainInfo");
		editor.remove("isPassengerReadTip");
		editor.remove("isDriverReadTip");
		editor.commit();
	}

	/**
	 * Removes only identity and session keys (tokens, phone, uid, LastLogin, MainInfo, last
	 * remark, tip flags) and keeps the user's trip settings, unlike clearLoginData.
	 */
	public static void clearSessionData(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.remove("Phone");
		editor.remove("XGtoken");
		editor.remove("token");
		editor.remove("QNtoken");
		editor.remove("uid");
		editor.remove("LastRemark");
		editor.remove("LastLogin");
		editor.remove("MainInfo");
		editor.remove("isPassengerReadTip");
		editor.remove("isDriverReadTip");
		editor.commit();
	}

	/**
	 * Offset in seconds between server time and device time, as written by setNetworkTime; 0 when
	 * no login has recorded one.
	 */
	public static long getNetworkTimeLag(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getLong("networkTimeLag", 0);
	}

	public static void setNetworkTimeLag(Context c, long networkTimeLag) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putLong("networkTimeLag", networkTimeLag);
		editor.commit();
	}

	/**
	 * Returns seconds, not milliseconds; the integer division drops the sub-second part.
	 */
	public static long getCurrentTime(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		// The offset is applied only once a nonzero networkTime has been stored, so before the
		// first login this is plain device time.
		if (sp.getLong("networkTime", 0) == 0) {
			return System.currentTimeMillis() / 1000;
		} else {
			return System.currentTimeMillis() / 1000 + getNetworkTimeLag(c);
		}
	}

	/**
	 * Worked example: server time 1000 with the device clock at 990 s stores a lag of 10, and a
	 * later getCurrentTime at device time 1000 returns 1010.
	 */
	public static void setNetworkTime(Context c, long networkTime) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putLong("networkTime", networkTime);
		editor.commit();
		// The lag is computed from the device clock at the moment of storing, so calling this long
		// after the server value was produced builds that delay into the offset.
		setNetworkTimeLag(c, networkTime - System.currentTimeMillis() / 1000);
	}

	public static String getPhone(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getString("Phone", "");
	}

	public static void setPhone(Context c, String phone) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("Phone", phone);
		editor.commit();
	}

	public static float getLastDistance(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getFloat("LastDistance", 0);
	}

	public static void setLastDistance(Context c, float distance) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putFloat("LastDistance", distance);
		editor.commit();
	}

	public static String getToken(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getString("token", "");
	}

	public static void setToken(Context c, String token) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("token", token);
		editor.commit();
	}

	/**
	 * Hour and Min are kept as strings; with nothing stored, the departure time reads as "8" and
	 * "30".
	 */
	public static String getHour(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getString("Hour", "8");
	}

	public static void setHour(Context c, String hour) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("Hour", hour);
		editor.commit();
	}

	public static String getMin(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getString("Min", "30");
	}

	public static void setMin(Context c, String min) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("Min", min);
		editor.commit();
	}

	public static String getOrigin(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getString("origin", "");
	}

	public static void setOrigin(Context c, String origin) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("origin", origin);
		editor.commit();
	}

	public static String getOriginCity(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getString("originCity", "");
	}

	public static void setOriginCity(Context c, String originCity) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("originCity", originCity);
		editor.commit();
	}

	public static String getDestinationCity(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getString("destinationCity", "");
	}

	public static void setDestinationCity(Context c, String cityDestination) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("destinationCity", cityDestination);
		editor.commit();
	}

	public static String getDestination(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getString("destination", "");
	}

	public static void setDestination(Context c, String destination) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("destination", destination);
		editor.commit();
	}

	public static String getLastRemark(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getString("LastRemark", "");
	}

	public static void setLastRemark(Context c, String remark) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("LastRemark", remark);
		editor.commit();
	}

	/**
	 * Defaults to 3 seats when no value is stored or after clearLoginData removes the key.
	 */
	public static int getCarSeat(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getInt("CarSeat", 3);
	}

	public static void setCarSeat(Context c, int carSeat) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("CarSeat", carSeat);
		editor.commit();
	}

	/**
	 * Index 0 is Monday and index 6 is Sunday; with nothing stored, Monday to Friday are true and
	 * Saturday and Sunday false.
	 */
	public static boolean[] getRepeatDays(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		boolean[] repeatDays = new boolean[7];
		repeatDays[0] = sp.getBoolean("mon", true);
		repeatDays[1] = sp.getBoolean("tue", true);
		repeatDays[2] = sp.getBoolean("wed", true);
		repeatDays[3] = sp.getBoolean("thu", true);
		repeatDays[4] = sp.getBoolean("fri", true);
		repeatDays[5] = sp.getBoolean("sat", false);
		repeatDays[6] = sp.getBoolean("sun", false);
		return repeatDays;
	}

	/**
	 * The array must hold at least 7 entries, or an ArrayIndexOutOfBoundsException is thrown after
	 * nothing has been committed; each index maps to the same day key that getRepeatDays reads.
	 */
	public static void setRepeatDays(Context c, boolean[] repeatDays) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("mon", repeatDays[0]);
		editor.putBoolean("tue", repeatDays[1]);
		editor.putBoolean("wed", repeatDays[2]);
		editor.putBoolean("thu", repeatDays[3]);
		editor.putBoolean("fri", repeatDays[4]);
		editor.putBoolean("sat", repeatDays[5]);
		editor.putBoolean("sun", repeatDays[6]);
		editor.commit();
	}

	/**
	 * With no stored value the user is treated as a passenger.
	 */
	public static boolean isPassenger(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isPassenger", true);
	}

	public static void setPassenger(Context c, boolean isPassenger) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("isPassenger", isPassenger);
		editor.commit();
	}

	/**
	 * Returns null when no location is stored, but returns a fixed fallback GeoPoint when decoding
	 * or deserializing fails, unlike the origin and destination getters, which return null on
	 * failure.
	 */
	public static GeoPoint getLastLocation(Context c) {
		GeoPoint lastLocation = null;
		try {
			SharedPreferences sp = c.getSharedPreferences("parameters",
					Context.MODE_PRIVATE);
			String lastLocationStr = sp.getString("LastLocation", "");
			if (lastLocationStr.equals("")) {
				lastLocation = null;
			} else {
				// Reverses setLastLocation: the stored string is decoded by ByteCodec and the
				// resulting bytes are read back as a serialized GeoPoint.
				byte[] base64 = ByteCodec.decode(lastLocationStr.getBytes());
				ByteArrayInputStream bis = new ByteArrayInputStream(base64);
				ObjectInputStream ois = new ObjectInputStream(bis);
				lastLocation = (GeoPoint) ois.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a ClassCastException when the stored object is not a
			// GeoPoint, lands here and yields this fixed point rather than null.
			lastLocation = new GeoPoint(23.106468, 113.324581);
		}
		return lastLocation;
	}

	/**
	 * Passing null removes the key, so a later getLastLocation returns null rather than the
	 * fallback point.
	 */
	public static void setLastLocation(Context c, GeoPoint lastLocation) {
		if (lastLocation == null) {
			SharedPreferences sp = c.getSharedPreferences("parameters",
					Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.remove("LastLocation");
			editor.commit();
		} else {
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(bos);
				oos.writeObject(lastLocation);
				String lastLocationStr = new String(ByteCodec.encode(
						bos.toByteArray()));
				SharedPreferences sp = c.getSharedPreferences("parameters",
						Context.MODE_PRIVATE);
				Editor editor = sp.edit();
				editor.putString("LastLocation", lastLocationStr);
				editor.commit();
			} catch (IOException e) {
				// On a serialization failure nothing is written and any previously stored location
				// stays.
				e.printStackTrace();
			}
		}
	}

	public static String getCity(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getString("City", "");
	}

	public static void setCity(Context c, String city) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("City", city);
		editor.commit();
	}

	public static boolean isNightQuiet(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getBoolean("nightQuiet", true);
	}

	public static void setNightQuiet(Context c, boolean isNightQuiet) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("nightQuiet", isNightQuiet);
		editor.commit();
	}

	public static boolean isGetTopic(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isGetTopic", true);
	}

	public static void setGetTopic(Context c, boolean isGetTopic) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("isGetTopic", isGetTopic);
		editor.commit();
	}

	/**
	 * Returns null both when the key is absent and when decoding fails, so callers cannot tell the
	 * two cases apart.
	 */
	public static GeoPoint getOriginLocation(Context c) {
		GeoPoint originGeoPoint = null;
		try {
			SharedPreferences sp = c.getSharedPreferences("parameters",
					Context.MODE_PRIVATE);
			String originGeoPointStr = sp.getString(
					"OriginLocation", "");
			if (originGeoPointStr.equals("")) {
				originGeoPoint = null;
			} else {
				byte[] base64 = ByteCodec.decode(originGeoPointStr.getBytes());
				ByteArrayInputStream bis = new ByteArrayInputStream(base64);
				ObjectInputStream ois = new ObjectInputStream(bis);
				originGeoPoint = (GeoPoint) ois.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return originGeoPoint;
	}

	/**
	 * Null removes OriginLocation; otherwise the point goes through the same serialize-and-encode
	 * path as setLastLocation.
	 */
	public static void setOriginLocation(Context c, GeoPoint originGeoPoint) {
		if (originGeoPoint == null) {
			SharedPreferences sp = c.getSharedPreferences("parameters",
					Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.remove("OriginLocation");
			editor.commit();
		} else {
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(bos);
				oos.writeObject(originGeoPoint);
				String originGeoPointStr = new String(ByteCodec.encode(bos
						.toByteArray()));
				SharedPreferences sp = c.getSharedPreferences("parameters",
						Context.MODE_PRIVATE);
				Editor editor = sp.edit();
				editor.putString("OriginLocation", originGeoPointStr);
				editor.commit();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same decoding path and null results as getOriginLocation, for the DestinationLocation key.
	 */
	public static GeoPoint getDestinationLocation(Context c) {
		GeoPoint destinationGeoPoint = null;
		try {
			SharedPreferences sp = c.getSharedPreferences("parameters",
					Context.MODE_PRIVATE);
			String destinationGeoPointStr = sp.getString(
					"DestinationLocation", "");
			if (destinationGeoPointStr.equals("")) {
				destinationGeoPoint = null;
			} else {
				byte[] base64 = ByteCodec.decode(destinationGeoPointStr.getBytes());
				ByteArrayInputStream bis = new ByteArrayInputStream(base64);
				ObjectInputStream ois = new ObjectInputStream(bis);
				destinationGeoPoint = (GeoPoint) ois.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return destinationGeoPoint;
	}

	public static void setDestinationLocation(Context c,
			GeoPoint destinationGeoPoint) {
		if (destinationGeoPoint == null) {
			SharedPreferences sp = c.getSharedPreferences("parameters",
					Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.remove("DestinationLocation");
			editor.commit();
		} else {
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(bos);
				oos.writeObject(destinationGeoPoint);
				String destinationGeoPointStr = new String(ByteCodec.encode(bos
						.toByteArray()));
				SharedPreferences sp = c.getSharedPreferences("parameters",
						Context.MODE_PRIVATE);
				Editor editor = sp.edit();
				editor.putString("DestinationLocation",
						destinationGeoPointStr);
				editor.commit();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Null removes LastLogin only. It leaves networkTime and the lag as they are, so
	 * getCurrentTime keeps applying the old offset.
	 */
	public static void saveLoginInfo(Context c, LoginInfo loginInfo) {
		if (loginInfo == null) {
			SharedPreferences sp = c.getSharedPreferences("parameters",
					Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.remove("LastLogin");
			editor.commit();
		} else {
			// The server time is recorded before serialization, so the clock offset is updated
			// even if writing LastLogin then fails.
			setNetworkTime(c, loginInfo.getNetworktime());
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(bos);
				oos.writeObject(loginInfo);
				String loginInfoStr = new String(ByteCodec.encode(bos.toByteArray()));
				SharedPreferences sp = c.getSharedPreferences("parameters",
						Context.MODE_PRIVATE);
				Editor editor = sp.edit();
				editor.putString("LastLogin", loginInfoStr);
				editor.commit();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null when MainInfo is absent or cannot be decoded; clearSessionData and
	 * clearLoginData both remove this key.
	 */
	public static UserSummary getMainInfo(Context c) {
		UserSummary customerSummary = null;
		try {
			SharedPreferences sp = c.getSharedPreferences("parameters",
					Context.MODE_PRIVATE);
			String customerSummaryStr = sp.getString("MainInfo", "");
			if (customerSummaryStr.equals("")) {
				customerSummary = null;
			} else {
				byte[] base64 = ByteCodec.decode(customerSummaryStr.getBytes());
				ByteArrayInputStream bis = new ByteArrayInputStream(base64);
				ObjectInputStream ois = new ObjectInputStream(bis);
				customerSummary = (UserSummary) ois
						.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
			customerSummary = null;
		}
		return customerSummary;
	}

	/**
	 * Null removes MainInfo; otherwise info is serialized, so its class must be Serializable or
	 * the IOException path leaves the old value in place.
	 */
	public static void setMainInfo(Context c, UserSummary info) {
		if (info == null) {
			SharedPreferences sp = c.getSharedPreferences("parameters",
					Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.remove("MainInfo");
			editor.commit();
		} else {
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(bos);
				oos.writeObject(info);
				String customerSummaryStr = new String(ByteCodec.encode(bos
						.toByteArray()));
				SharedPreferences sp = c.getSharedPreferences("parameters",
						Context.MODE_PRIVATE);
				Editor editor = sp.edit();
				editor.putString("MainInfo", customerSummaryStr);
				editor.commit();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isSpeakerOpen(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isSpeakerOpen", false);
	}

	public static void setSpeakerOpen(Context c, boolean isSpeakerOpen) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("isSpeakerOpen", isSpeakerOpen);
		editor.commit();
	}

	/**
	 * The carpool tip flags default to false when the key is missing, so the first publish shows
	 * the tip; clearSessionData removes the keys, so after logout it shows again.
	 */
	public static boolean isPassengerReadTip(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isPassengerReadTip", false);
	}

	public static void setPassengerReadTip(Context c, boolean readTip) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("isPassengerReadTip", readTip);
		editor.commit();
	}

	public static boolean isDriverReadTip(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isDriverReadTip", false);
	}

	public static void setDriverReadTip(Context c, boolean readTip) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("isDriverReadTip", readTip);
		editor.commit();
	}

	public static boolean isFirstReadIdentityTip(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		// The stored key is spelled "isFirstReadIndentityTip"; changing the string here or in the
		// setter would stop reading values already saved on devices. It defaults to true, and
		// neither clear method removes it.
		return sp.getBoolean("isFirstReadIndentityTip", true);
	}

	public static void setFirstReadIdentityTip(Context c,
			boolean isFirstReadIdentityTip) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("isFirstReadIndentityTip", isFirstReadIdentityTip);
		editor.commit();
	}

	/**
	 * Defaults to true and survives both clear methods, so once set to false it stays false across
	 * logins.
	 */
	public static boolean isFirstReadDetailTip(Context c) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isFirstReadDetailTip", true);
	}

	public static void setFirstReadDetailTip(Context c,
			boolean isFirstReadDetailTip) {
		SharedPreferences sp = c.getSharedPreferences("parameters",
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("isFirstReadDetailTip", isFirstReadDetailTip);
		editor.commit();
	}
}
