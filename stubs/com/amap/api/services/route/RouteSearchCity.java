// Part of the AMap search stand-in (not the maker's SDK): a city a route step passes through, by
// its city code ("" where the place list names no city).
package com.amap.api.services.route;

public class RouteSearchCity {

	private final String searchCitycode;

	RouteSearchCity(String searchCitycode) {
		this.searchCitycode = searchCitycode;
	}

	public String getSearchCitycode() {
		return searchCitycode;
	}
}
