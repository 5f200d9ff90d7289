// Part of the AMap search stand-in (not the maker's SDK): a reverse geocode request: a point, the
// radius in metres within which a listed place counts as the point's own address, and the kind of
// coordinates (GeocodeSearch.AMAP).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

	private final LatLonPoint point;
	final float radius;

	/**
	 * The coordinate type is dropped, so a GeocodeSearch.GPS point is read as AMap coordinates
	 * without conversion.
	 */
	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
		this.radius = radius;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
