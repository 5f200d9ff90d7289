// Part of the AMap map stand-in (not the maker's SDK): a marker kept by the map. It sits at a point,
// or (after setPositionByPixels) at a fixed place on the screen, its point then following the
// camera. Its info window shows its title. Later setToTop calls draw it above the others.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.Projection;

public class Marker {

	private static int topZ;

	private final Projection projection;
	private final View mapView;
	private LatLng position;
	private Point screenPosition;
	private BitmapDescriptor icon;
	private String title;
	private final boolean draggable;
	private boolean infoWindowShown;
	private int z;

	public Marker(MarkerOptions options, Projection projection, View mapView) {
		this.projection = projection;
		this.mapView = mapView;
		position = options.position != null ? options.position : new LatLng(0, 0);
		icon = options.icon;
		title = options.title;
		draggable = options.draggable;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		screenPosition = null;
		mapView.invalidate();
	}

	public LatLng getPosition() {
		if (screenPosition != null) {
			return projection.fromScreenLocation(screenPosition);
		}
		return position;
	}

	/** Pins the marker to a place on the map view, in pixels. */
	public void setPositionByPixels(int x, int y) {
		screenPosition = new Point(x, y);
		mapView.invalidate();
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		mapView.invalidate();
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void setTitle(String title) {
		this.title = title;
		mapView.invalidate();
	}

	public String getTitle() {
		return title;
	}

	public boolean isDraggable() {
		return draggable;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
		mapView.invalidate();
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
		mapView.invalidate();
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void setToTop() {
		z = ++topZ;
		mapView.invalidate();
	}

	/** Drawing order: a marker raised later is drawn above one raised earlier. */
	public int getZIndex() {
		return z;
	}
}
