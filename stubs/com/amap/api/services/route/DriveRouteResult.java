// Part of the AMap search stand-in (not the maker's SDK): the answer of a drive route search: its
// paths and the start and end points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveRouteResult {

	private final List<DrivePath> paths;
	private final LatLonPoint startPos;
	private final LatLonPoint targetPos;

	DriveRouteResult(List<DrivePath> paths, LatLonPoint startPos, LatLonPoint targetPos) {
		this.paths = paths;
		this.startPos = startPos;
		this.targetPos = targetPos;
	}

	public List<DrivePath> getPaths() {
		return paths;
	}

	public LatLonPoint getStartPos() {
		return startPos;
	}

	public LatLonPoint getTargetPos() {
		return targetPos;
	}
}
