// Part of the AMap map stand-in (not the maker's SDK): camera changes: go to a position, zoom one
// level in or out, scroll by pixels.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newCameraPosition(final CameraPosition position) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current, Projection projection) {
				return position;
			}
		};
	}

	public static CameraUpdate zoomIn() {
		return zoomBy(1);
	}

	public static CameraUpdate zoomOut() {
		return zoomBy(-1);
	}

	/**
	 * Nothing here keeps the zoom within the map's zoom levels, unlike AMap, which clamps it.
	 */
	private static CameraUpdate zoomBy(final float levels) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current, Projection projection) {
				return new CameraPosition(current.target, current.zoom + levels, current.tilt,
						current.bearing);
			}
		};
	}

	/** Moves the centre by x pixels right and y pixels down. */
	public static CameraUpdate scrollBy(final float x, final float y) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current, Projection projection) {
				Point centre = projection.toScreenLocation(current.target);
				return new CameraPosition(projection.fromScreenLocation(
						new Point(Math.round(centre.x + x), Math.round(centre.y + y))),
						current.zoom, current.tilt, current.bearing);
			}
		};
	}
}
