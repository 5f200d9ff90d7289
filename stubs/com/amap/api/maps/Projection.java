// Part of the AMap map stand-in (not the maker's SDK): converts between points and pixels of the
// map view with the Web Mercator projection (256-pixel world at zoom 0), the camera target at the
// view's centre. Tilt and bearing are not drawn, so they do not enter the conversion.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

	private final AMap map;

	Projection(AMap map) {
		this.map = map;
	}

	private static double worldSize(float zoom) {
		return 256 * Math.pow(2, zoom);
	}

	private static double worldX(double lng, double size) {
		return (lng + 180) / 360 * size;
	}

	private static double worldY(double lat, double size) {
		double clamped = Math.max(-85.05112878, Math.min(85.05112878, lat));
		double sin = Math.sin(Math.toRadians(clamped));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
	}

	public Point toScreenLocation(LatLng point) {
		CameraPosition camera = map.getCameraPosition();
		double size = worldSize(camera.zoom);
		double x = worldX(point.longitude, size) - worldX(camera.target.longitude, size)
				+ map.viewWidth() / 2.0;
		double y = worldY(point.latitude, size) - worldY(camera.target.latitude, size)
				+ map.viewHeight() / 2.0;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	public LatLng fromScreenLocation(Point point) {
		CameraPosition camera = map.getCameraPosition();
		double size = worldSize(camera.zoom);
		double x = worldX(camera.target.longitude, size) + point.x - map.viewWidth() / 2.0;
		double y = worldY(camera.target.latitude, size) + point.y - map.viewHeight() / 2.0;
		double lng = x / size * 360 - 180;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
		return new LatLng(lat, lng);
	}
}
