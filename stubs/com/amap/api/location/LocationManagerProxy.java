// Part of the AMap location stand-in (not the maker's SDK). Hands requests on to Android's
// LocationManager: the "lbs" provider is Android's network provider, and setGpsEnable(true) adds
// the GPS provider. The last known fix of those providers is handed on right after a request, then
// every new fix; each reaches the AMapLocationListener as an AMapLocation, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

	private static final String TAG = "LocationManagerProxy";

	private final LocationManager locationManager;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Request> requests = new ArrayList<Request>();
	private boolean gpsEnabled;

	/** One listener's request, registered with Android for each provider it uses. */
	private final class Request implements LocationListener {
		final AMapLocationListener listener;
		final long minTime;
		final float minDistance;
		final List<String> providers = new ArrayList<String>();

		Request(AMapLocationListener listener, long minTime, float minDistance) {
			this.listener = listener;
			this.minTime = minTime;
			this.minDistance = minDistance;
		}

		void listenTo(String provider) {
			if (providers.contains(provider) || !locationManager.getAllProviders().contains(provider)) {
				return;
			}
			try {
				locationManager.requestLocationUpdates(provider, minTime, minDistance, this,
						Looper.getMainLooper());
				providers.add(provider);
			} catch (SecurityException e) {
				Log.w(TAG, "no location permission for " + provider, e);
			}
		}

		void stopListening(String provider) {
			if (providers.remove(provider)) {
				// Android removes a listener from all its providers at once: register the rest again.
				List<String> rest = new ArrayList<String>(providers);
				stop();
				for (String other : rest) {
					listenTo(other);
				}
			}
		}

		void stop() {
			providers.clear();
			locationManager.removeUpdates(this);
		}

		@Override
		public void onLocationChanged(Location location) {
			if (requests.contains(this)) {
				listener.onLocationChanged(new AMapLocation(location));
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}

	private LocationManagerProxy(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void requestLocationData(String provider, long minTime, float minDistance,
			AMapLocationListener listener) {
		requestLocationUpdates(provider, minTime, minDistance, listener);
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance,
			AMapLocationListener listener) {
		removeUpdates(listener);
		final Request request = new Request(listener, minTime, minDistance);
		requests.add(request);
		request.listenTo(LocationProviderProxy.AMapNetwork.equals(provider)
				? LocationManager.NETWORK_PROVIDER : provider);
		if (gpsEnabled) {
			request.listenTo(LocationManager.GPS_PROVIDER);
		}
		final Location last = lastKnown(request.providers);
		if (last != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					request.onLocationChanged(last);
				}
			});
		}
	}

	private Location lastKnown(List<String> providers) {
		Location newest = null;
		for (String provider : providers) {
			Location fix;
			try {
				fix = locationManager.getLastKnownLocation(provider);
			} catch (SecurityException e) {
				fix = null;
			}
			if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
				newest = fix;
			}
		}
		return newest;
	}

	public void setGpsEnable(boolean enable) {
		gpsEnabled = enable;
		for (Request request : requests) {
			if (enable) {
				request.listenTo(LocationManager.GPS_PROVIDER);
			} else {
				request.stopListening(LocationManager.GPS_PROVIDER);
			}
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		for (int i = requests.size() - 1; i >= 0; i--) {
			if (requests.get(i).listener == listener) {
				requests.remove(i).stop();
			}
		}
	}

	/** Ends every request of this proxy (the SDK's own spelling). */
	public void destory() {
		for (Request request : requests) {
			request.stop();
		}
		requests.clear();
	}
}
