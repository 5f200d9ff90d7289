// Part of the AMap search stand-in (not the maker's SDK): the answer of a forward geocode. Only named
// by the listener interface; this stand-in does no forward geocoding, so none is ever made.
package com.amap.api.services.geocoder;

public class GeocodeResult {

	private GeocodeResult() {
	}
}
