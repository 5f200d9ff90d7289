// Part of the AMap map stand-in (not the maker's SDK): a line kept by the map until removed.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Polyline {

	private final List<LatLng> points;
	private final int color;
	private final boolean dotted;
	private final Collection<Polyline> owner;
	private final View mapView;

	public Polyline(PolylineOptions options, Collection<Polyline> owner, View mapView) {
		points = new ArrayList<LatLng>(options.points);
		color = options.color;
		dotted = options.dotted;
		this.owner = owner;
		this.mapView = mapView;
	}

	public void remove() {
		owner.remove(this);
		mapView.invalidate();
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public int getColor() {
		return color;
	}

	public boolean isDottedLine() {
		return dotted;
	}
}
