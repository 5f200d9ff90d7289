// Part of the AMap location stand-in (not the maker's SDK): the name of the network ("lbs")
// provider that LocationManagerProxy accepts.
package com.amap.api.location;

public class LocationProviderProxy {

	public static final String AMapNetwork = "lbs";

	private LocationProviderProxy() {
	}
}
