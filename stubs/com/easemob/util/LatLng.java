// Stand-in for the Easemob chat SDK (outside code): a latitude/longitude pair as a location
// message's viewer takes it.
package com.easemob.util;

public class LatLng {

	public double latitude;
	public double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
