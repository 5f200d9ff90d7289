// Part of the AMap search stand-in (not the maker's SDK): one step of a drive route: its length in
// metres, time in seconds, points, and the city it runs in.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {

	private final float distance;
	private final float duration;
	private final List<LatLonPoint> polyline;
	private final List<RouteSearchCity> cities;

	DriveStep(float distance, float duration, List<LatLonPoint> polyline,
			List<RouteSearchCity> cities) {
		this.distance = distance;
		this.duration = duration;
		this.polyline = polyline;
		this.cities = cities;
	}

	public float getDistance() {
		return distance;
	}

	public float getDuration() {
		return duration;
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}

	public List<RouteSearchCity> getRouteSearchCityList() {
		return cities;
	}
}
