// Part of the AMap search stand-in (not the maker's SDK): drive routes worked out from the
// coordinates, with no road network: one path of two steps along the straight line, start to
// midpoint and midpoint to end, each drawn with five points. A step's length is the great-circle
// (haversine) distance; its time assumes 30 km/h, a city average. The first step runs in the start
// point's city and the second in the end point's, as the place list (StandInPlaces) names them.
// The answer reaches the listener on the main looper, after the call returns, with code 0.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

	public static final int DRIVING_SINGLE_DEFAULT = 0;

	private static final float METRES_PER_SECOND = 30 / 3.6f;
	private static final int POINTS_PER_STEP = 5;

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int errorCode);

		void onDriveRouteSearched(DriveRouteResult result, int errorCode);

		void onWalkRouteSearched(WalkRouteResult result, int errorCode);
	}

	public static class FromAndTo {
		final LatLonPoint from;
		final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}
	}

	/** mode, passedBy, avoidPolygons and avoidRoad do not change a straight-line route. */
	public static class DriveRouteQuery {
		final FromAndTo fromAndTo;

		public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
				List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
			this.fromAndTo = fromAndTo;
		}
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * The route is built at once from the coordinates and always answers with code 0, whereas AMap
	 * asks its web service and can report an error.
	 */
	public void calculateDriveRouteAsyn(DriveRouteQuery query) {
		final OnRouteSearchListener target = listener;
		LatLonPoint from = query.fromAndTo.from;
		LatLonPoint to = query.fromAndTo.to;
		LatLonPoint middle = new LatLonPoint((from.getLatitude() + to.getLatitude()) / 2,
				(from.getLongitude() + to.getLongitude()) / 2);
		List<DriveStep> steps = new ArrayList<DriveStep>();
		steps.add(step(from, middle, cityCode(from)));
		steps.add(step(middle, to, cityCode(to)));
		List<DrivePath> paths = new ArrayList<DrivePath>();
		paths.add(new DrivePath(steps));
		final DriveRouteResult result = new DriveRouteResult(paths, from, to);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onDriveRouteSearched(result, 0);
				}
			}
		});
	}

	private static String cityCode(LatLonPoint point) {
		StandInPlaces.Place place = StandInPlaces.nearest(point.getLatitude(), point.getLongitude());
		return place == null ? "" : place.cityCode;
	}

	private static DriveStep step(LatLonPoint a, LatLonPoint b, String cityCode) {
		float distance = (float) StandInPlaces.distance(a.getLatitude(), a.getLongitude(),
				b.getLatitude(), b.getLongitude());
		List<LatLonPoint> points = new ArrayList<LatLonPoint>();
		for (int i = 0; i < POINTS_PER_STEP; i++) {
			double t = (double) i / (POINTS_PER_STEP - 1);
			points.add(new LatLonPoint(a.getLatitude() + t * (b.getLatitude() - a.getLatitude()),
					a.getLongitude() + t * (b.getLongitude() - a.getLongitude())));
		}
		return new DriveStep(distance, distance / METRES_PER_SECOND, points,
				Collections.singletonList(new RouteSearchCity(cityCode)));
	}
}
