// Part of the AMap map stand-in (not the maker's SDK): what a new marker starts with.
package com.amap.api.maps.model;

public class MarkerOptions {

	BitmapDescriptor icon;
	LatLng position;
	boolean draggable;
	String title;

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}
}
