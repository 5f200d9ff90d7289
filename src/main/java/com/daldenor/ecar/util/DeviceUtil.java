package com.daldenor.ecar.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.util.DisplayMetrics;

import app.geo.GeoPoint;

/**
 * Device facts (screen, storage, installed apps, last location) and number formatting.
 */
public class DeviceUtil {
	public static int dipToPx(float dip, Resources res) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// plus 0.5 gives 5.
		return (int) (dip * res.getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Two decimals; null for a value that is not a number.
	 */
	public static Double formatDouble(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return null;
		// Example: 3.14159 becomes 314.159, rounds to 314, and gives 3.14.
		return Math.round(value * 100) / 100.0;
	}

	/**
	 * One decimal; null for a value that is not a number.
	 */
	public static Float formatFloat(float value) {
		if (Float.isNaN(value) || Float.isInfinite(value))
			return null;
		// Example: 2.46 becomes 24.6, rounds to 25, and gives 2.5.
		return Math.round(value * 10) / 10f;
	}

	/**
	 * {lat, lng} of the device's last known fix (network, or GPS where its fix is newer); without
	 * one, the last fix the app saved; {0, 0} before the first fix.
	 */
	public static double[] getLocation(Context c) {
		LocationManager manager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		Location fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// GPS replaces the network fix only when it is strictly newer, so on equal times the
		// network fix is kept.
		if (gps != null && (fix == null || gps.getTime() > fix.getTime()))
			fix = gps;
		if (fix != null)
			return new double[]{fix.getLatitude(), fix.getLongitude()};
		GeoPoint point = ParameterStore.getLastLocation(c);
		return point == null ? new double[]{0, 0} : new double[]{point.getLat(), point.getLng()};
	}

	/**
	 * {width, height} in pixels.
	 */
	public static int[] getScreenSize(Context c) {
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		return new int[]{dm.widthPixels, dm.heightPixels};
	}

	public static boolean isPackageInstalled(String packageName, Context c) {
		try {
			// Flags are 0 because only whether the package exists matters.
			c.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Great-circle distance between two points, in whole metres.
	 */
	public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		// This is the haversine formula, with 6371000 as the mean Earth radius in metres.
		return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
	}
}
