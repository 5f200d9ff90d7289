// Part of the AMap location stand-in (not the maker's SDK): an Android fix together with the city,
// city code and address named from the stand-in's place list (StandInPlaces). A fix farther than
// StandInPlaces.CITY_RADIUS_METRES from every listed place names no city (empty strings).
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;
import com.amap.api.services.core.StandInPlaces;

public class AMapLocation extends Location {

	private final String city;
	private final String cityCode;
	private final String address;
	private final AMapLocException exception;

	public AMapLocation(Location fix) {
		super(fix);
		StandInPlaces.Place place = StandInPlaces.nearest(fix.getLatitude(), fix.getLongitude());
		if (place != null) {
			city = place.city;
			cityCode = place.cityCode;
			address = place.province + place.city + place.district + place.address
					+ "(" + place.name + "附近)";
		} else {
			city = "";
			cityCode = "";
			address = "";
		}
		// This stub always reports code 0; the SDK's AMapLocation reports a failed fix with a
		// nonzero code.
		exception = new AMapLocException(0, "success");
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getAddress() {
		return address;
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
