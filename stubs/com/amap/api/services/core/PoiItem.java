// Part of the AMap search stand-in (not the maker's SDK): one place found by PoiSearch, taken from
// the stand-in's place list: name, street address, point, city code and district.
package com.amap.api.services.core;

public class PoiItem {

	private final StandInPlaces.Place place;

	public PoiItem(StandInPlaces.Place place) {
		this.place = place;
	}

	public String getTitle() {
		return place.name;
	}

	public String getSnippet() {
		return place.address;
	}

	public LatLonPoint getLatLonPoint() {
		return new LatLonPoint(place.lat, place.lng);
	}

	public String getCityCode() {
		return place.cityCode;
	}
}
