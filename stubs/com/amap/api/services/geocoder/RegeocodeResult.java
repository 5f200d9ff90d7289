// Part of the AMap search stand-in (not the maker's SDK): the answer of a reverse geocode, with the
// query it answers.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

	private final RegeocodeQuery query;
	private final RegeocodeAddress address;

	RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
		this.query = query;
		this.address = address;
	}

	public RegeocodeAddress getRegeocodeAddress() {
		return address;
	}

	public RegeocodeQuery getRegeocodeQuery() {
		return query;
	}
}
