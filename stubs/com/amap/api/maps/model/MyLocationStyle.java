// Part of the AMap map stand-in (not the maker's SDK): how the map draws the user's location: an
// icon inside an accuracy circle.
package com.amap.api.maps.model;

public class MyLocationStyle {

	private BitmapDescriptor icon;
	private int strokeColor = 0xff3a8cff;
	private int radiusFillColor = 0x403a8cff;
	private float strokeWidth = 1;

	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		radiusFillColor = color;
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		strokeWidth = width;
		return this;
	}

	public BitmapDescriptor getMyLocationIcon() {
		return icon;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public int getRadiusFillColor() {
		return radiusFillColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}
}
