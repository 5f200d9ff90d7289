// Part of the AMap map stand-in (not the maker's SDK): whether the map view draws its zoom buttons
// (a tap on them zooms), and where: 1 = right edge, centred; otherwise the bottom right corner.
package com.amap.api.maps;

import android.view.View;

public class UiSettings {

	private final View mapView;
	boolean zoomControlsEnabled = true;
	int zoomPosition = 2;

	UiSettings(View mapView) {
		this.mapView = mapView;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
		mapView.invalidate();
	}

	public void setZoomPosition(int position) {
		zoomPosition = position;
		mapView.invalidate();
	}
}
