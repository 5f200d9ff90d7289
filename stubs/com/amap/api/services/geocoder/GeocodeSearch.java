// Part of the AMap search stand-in (not the maker's SDK): reverse geocoding from the stand-in's
// place list (StandInPlaces). The nearest listed place names the point's province, city, city code
// and district. Within the query's radius the address is that place's street address and name
// ("广东省广州市天河区天河路208号天河城"); farther out it is "<place>附近" (near the place). A point
// farther than StandInPlaces.CITY_RADIUS_METRES from every place gets an address with no parts and
// no formatted address. The answer reaches the listener on the main looper, after the call
// returns, with code 0.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInPlaces;

public class GeocodeSearch {

	public static final String AMAP = "autonavi";

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int resultCode);

		void onGeocodeSearched(GeocodeResult result, int resultCode);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * The answer is worked out before the call returns and always carries code 0, whereas AMap
	 * asks its web service and can report an error.
	 */
	public void getFromLocationAsyn(RegeocodeQuery query) {
		final OnGeocodeSearchListener target = listener;
		final RegeocodeResult result = new RegeocodeResult(query, addressOf(query));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onRegeocodeSearched(result, 0);
				}
			}
		});
	}

	private static RegeocodeAddress addressOf(RegeocodeQuery query) {
		LatLonPoint point = query.getPoint();
		StandInPlaces.Place place = StandInPlaces.nearest(point.getLatitude(), point.getLongitude());
		if (place == null) {
			return new RegeocodeAddress(null, "", "", "", "");
		}
		double distance = StandInPlaces.distance(point.getLatitude(), point.getLongitude(),
				place.lat, place.lng);
		String street = distance <= query.radius ? place.address + place.name : place.name + "附近";
		return new RegeocodeAddress(place.province + place.city + place.district + street,
				place.province, place.city, place.district, place.cityCode);
	}
}
