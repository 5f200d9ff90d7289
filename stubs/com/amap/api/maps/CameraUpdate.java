// Part of the AMap map stand-in (not the maker's SDK): a change of camera, worked out against the
// current camera and the map's projection.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {

	CameraUpdate() {
	}

	abstract CameraPosition apply(CameraPosition current, Projection projection);
}
