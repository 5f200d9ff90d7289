// Part of the AMap map stand-in (not the maker's SDK): the map behind a MapView. It keeps the
// markers, lines and camera, draws them on a plain background, and answers touches as the SDK's
// map does: a drag on a draggable marker moves it (drag start, drag, drag end), a tap on a marker
// is a marker click (by default its info window opens), a tap on an open info window is an info
// window click, other drags scroll the map, and the zoom buttons zoom. Every touch also reaches
// the map touch listener. Camera moves take effect at once; an animation's callback hears
// onFinish when its time is up, or onCancel if another camera move comes first. While its location
// layer is on and the view resumed, it activates the location source and draws each location it
// hands on; with LOCATION_TYPE_LOCATE the first one also centres the camera.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike the SDK's map, which draws map tiles and also zooms with a pinch and rotates or tilts
 * with two-finger gestures, this one shows no tiles and follows only one finger. It scrolls, drags
 * markers, and handles taps on markers, info windows and the zoom buttons; tilt and bearing change
 * only through camera updates.
 */
public class AMap {

	public static final int LOCATION_TYPE_LOCATE = 1;

	private static final float MIN_ZOOM = 3;
	private static final float MAX_ZOOM = 20;

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	private final MapView view;
	private final float density;
	private final Projection projection = new Projection(this);
	private final UiSettings uiSettings;
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);

	private final Handler handler = new Handler(Looper.getMainLooper());
	private CancelableCallback pendingCallback;
	private Runnable pendingFinish;

	private MyLocationStyle myLocationStyle = new MyLocationStyle();
	private float myLocationRotateAngle;
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private int myLocationType = LOCATION_TYPE_LOCATE;
	private boolean paused;
	private boolean locationActive;
	private boolean locatedOnce;
	private Location myLocation;

	private OnInfoWindowClickListener infoWindowClickListener;
	private OnMarkerDragListener markerDragListener;
	private OnMarkerClickListener markerClickListener;
	private OnMapTouchListener mapTouchListener;

	// The gesture under way
	private float downX;
	private float downY;
	private float lastX;
	private float lastY;
	private boolean moved;
	private Marker touchedMarker;
	private Marker touchedInfoWindow;
	private boolean dragging;

	private final LocationSource.OnLocationChangedListener locationListener =
			new LocationSource.OnLocationChangedListener() {
				@Override
				public void onLocationChanged(Location location) {
					if (!locationActive || location == null) {
						return;
					}
					myLocation = location;
					if (myLocationType == LOCATION_TYPE_LOCATE && !locatedOnce) {
						locatedOnce = true;
						moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
								new LatLng(location.getLatitude(), location.getLongitude()),
								camera.zoom, camera.tilt, camera.bearing)));
					}
					view.invalidate();
				}
			};

	AMap(MapView view) {
		this.view = view;
		density = view.getResources().getDisplayMetrics().density;
		uiSettings = new UiSettings(view);
	}

	int viewWidth() {
		return view.getWidth();
	}

	int viewHeight() {
		return view.getHeight();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, projection, view);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options, polylines, view);
		polylines.add(polyline);
		view.invalidate();
		return polyline;
	}

	public void moveCamera(CameraUpdate update) {
		cancelAnimation();
		setCamera(update.apply(camera, projection));
	}

	public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
		cancelAnimation();
		setCamera(update.apply(camera, projection));
		if (callback != null) {
			pendingCallback = callback;
			pendingFinish = new Runnable() {
				@Override
				public void run() {
					CancelableCallback finished = pendingCallback;
					pendingCallback = null;
					pendingFinish = null;
					finished.onFinish();
				}
			};
			handler.postDelayed(pendingFinish, durationMs);
		}
	}

	private void cancelAnimation() {
		if (pendingCallback != null) {
			CancelableCallback cancelled = pendingCallback;
			handler.removeCallbacks(pendingFinish);
			pendingCallback = null;
			pendingFinish = null;
			cancelled.onCancel();
		}
	}

	private void setCamera(CameraPosition position) {
		float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
		double lat = Math.max(-85, Math.min(85, position.target.latitude));
		double lng = ((position.target.longitude + 180) % 360 + 360) % 360 - 180;
		camera = new CameraPosition(new LatLng(lat, lng), zoom, position.tilt, position.bearing);
		view.invalidate();
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Projection getProjection() {
		return projection;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationStyle(MyLocationStyle style) {
		myLocationStyle = style;
		view.invalidate();
	}

	public void setMyLocationRotateAngle(float angle) {
		myLocationRotateAngle = angle;
		view.invalidate();
	}

	public void setLocationSource(LocationSource source) {
		deactivateLocation();
		locationSource = source;
		activateLocation();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		if (enabled) {
			activateLocation();
		} else {
			deactivateLocation();
			myLocation = null;
			view.invalidate();
		}
	}

	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	private void activateLocation() {
		if (myLocationEnabled && locationSource != null && !paused && !locationActive) {
			locationActive = true;
			locationSource.activate(locationListener);
		}
	}

	private void deactivateLocation() {
		if (locationActive) {
			locationActive = false;
			locationSource.deactivate();
		}
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		markerDragListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		mapTouchListener = listener;
	}

	// Life of the map view

	void resume() {
		paused = false;
		activateLocation();
	}

	void pause() {
		paused = true;
		deactivateLocation();
	}

	void destroy() {
		pause();
		cancelAnimation();
		markers.clear();
		polylines.clear();
	}

	void restoreCamera(CameraPosition position) {
		setCamera(position);
	}

	// Touches

	boolean onTouch(MotionEvent event) {
		if (mapTouchListener != null) {
			mapTouchListener.onTouch(event);
		}
		float x = event.getX();
		float y = event.getY();
		// Only the first finger's down, move, up and cancel are handled here. A second finger's
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP fall to the default case, so a pinch does not
		// zoom as it does in the SDK. While two fingers are down, moves still scroll by the
		// position of pointer index 0.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			lastX = x;
			lastY = y;
			moved = false;
			dragging = false;
			touchedInfoWindow = infoWindowAt(x, y);
			touchedMarker = touchedInfoWindow == null ? markerAt(x, y) : null;
			break;
		case MotionEvent.ACTION_MOVE:
			int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
			if (!moved && Math.hypot(x - downX, y - downY) > slop) {
				moved = true;
				// A draggable marker starts its drag as soon as the finger moves past the touch
				// slop. In the SDK a marker drag starts only after a long press on the marker, and
				// a plain move that begins on it scrolls the map instead.
				if (touchedMarker != null && touchedMarker.isDraggable()) {
					dragging = true;
					if (markerDragListener != null) {
						markerDragListener.onMarkerDragStart(touchedMarker);
					}
				}
			}
			if (dragging) {
				touchedMarker.setPosition(projection.fromScreenLocation(
						new Point(Math.round(x), Math.round(y))));
				if (markerDragListener != null) {
					markerDragListener.onMarkerDrag(touchedMarker);
				}
			} else if (moved) {
				moveCamera(CameraUpdateFactory.scrollBy(lastX - x, lastY - y));
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				if (markerDragListener != null) {
					markerDragListener.onMarkerDragEnd(touchedMarker);
				}
			} else if (!moved) {
				tap(x, y);
			}
			touchedMarker = null;
			touchedInfoWindow = null;
			dragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			touchedMarker = null;
			touchedInfoWindow = null;
			dragging = false;
			break;
		default:
			break;
		}
		return true;
	}

	private void tap(float x, float y) {
		if (touchedInfoWindow != null) {
			if (infoWindowClickListener != null) {
				infoWindowClickListener.onInfoWindowClick(touchedInfoWindow);
			}
		} else if (touchedMarker != null) {
			boolean handled = markerClickListener != null
					&& markerClickListener.onMarkerClick(touchedMarker);
			if (!handled && touchedMarker.getTitle() != null) {
				touchedMarker.showInfoWindow();
			}
		} else if (uiSettings.zoomControlsEnabled) {
			if (zoomButton(true).contains(x, y)) {
				animateCamera(CameraUpdateFactory.zoomIn(), 250, null);
			} else if (zoomButton(false).contains(x, y)) {
				animateCamera(CameraUpdateFactory.zoomOut(), 250, null);
			}
		}
	}

	private List<Marker> markersTopFirst() {
		List<Marker> sorted = markersBottomFirst();
		Collections.reverse(sorted);
		return sorted;
	}

	private List<Marker> markersBottomFirst() {
		List<Marker> sorted = new ArrayList<Marker>(markers);
		Collections.sort(sorted, new Comparator<Marker>() {
			@Override
			public int compare(Marker a, Marker b) {
				return Integer.compare(a.getZIndex(), b.getZIndex());
			}
		});
		return sorted;
	}

	private Marker markerAt(float x, float y) {
		for (Marker marker : markersTopFirst()) {
			if (markerBounds(marker).contains(x, y)) {
				return marker;
			}
		}
		return null;
	}

	private Marker infoWindowAt(float x, float y) {
		for (Marker marker : markersTopFirst()) {
			if (marker.isInfoWindowShown() && marker.getTitle() != null
					&& infoWindowBounds(marker).contains(x, y)) {
				return marker;
			}
		}
		return null;
	}

	/** The marker's image stands on its point, centred. */
	private RectF markerBounds(Marker marker) {
		Point p = projection.toScreenLocation(marker.getPosition());
		float width = 24 * density;
		float height = 36 * density;
		if (marker.getIcon() != null) {
			Bitmap icon = marker.getIcon().getBitmap(view.getResources());
			width = icon.getWidth();
			height = icon.getHeight();
		}
		return new RectF(p.x - width / 2, p.y - height, p.x + width / 2, p.y);
	}

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private RectF infoWindowBounds(Marker marker) {
		textPaint.setTextSize(14 * density);
		RectF anchor = markerBounds(marker);
		float width = textPaint.measureText(marker.getTitle()) + 16 * density;
		float height = 32 * density;
		return new RectF(anchor.centerX() - width / 2, anchor.top - height,
				anchor.centerX() + width / 2, anchor.top);
	}

	private RectF zoomButton(boolean in) {
		float size = 40 * density;
		float margin = 12 * density;
		float right = viewWidth() - margin;
		float bottom = uiSettings.zoomPosition == 1 ? viewHeight() / 2f + size : viewHeight() - margin;
		float top = in ? bottom - 2 * size : bottom - size;
		return new RectF(right - size, top, right, top + size);
	}

	// Drawing

	void draw(Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawColor(0xffeae6dc);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4 * density);
		for (Polyline polyline : polylines) {
			paint.setColor(polyline.getColor());
			paint.setPathEffect(polyline.isDottedLine()
					? new DashPathEffect(new float[] {8 * density, 6 * density}, 0) : null);
			Path path = new Path();
			boolean first = true;
			for (LatLng point : polyline.getPoints()) {
				Point p = projection.toScreenLocation(point);
				if (first) {
					path.moveTo(p.x, p.y);
					first = false;
				} else {
					path.lineTo(p.x, p.y);
				}
			}
			canvas.drawPath(path, paint);
		}
		paint.setPathEffect(null);

		if (myLocation != null) {
			Point p = projection.toScreenLocation(
					new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
			double metresPerPixel = Math.cos(Math.toRadians(myLocation.getLatitude()))
					* 2 * Math.PI * 6378137 / (256 * Math.pow(2, camera.zoom));
			float radius = (float) (myLocation.getAccuracy() / metresPerPixel);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(myLocationStyle.getRadiusFillColor());
			canvas.drawCircle(p.x, p.y, radius, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(myLocationStyle.getStrokeWidth() * density);
			paint.setColor(myLocationStyle.getStrokeColor());
			canvas.drawCircle(p.x, p.y, radius, paint);
			if (myLocationStyle.getMyLocationIcon() != null) {
				Bitmap icon = myLocationStyle.getMyLocationIcon().getBitmap(view.getResources());
				canvas.save();
				canvas.rotate(myLocationRotateAngle, p.x, p.y);
				canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
				canvas.restore();
			} else {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(0xff3a8cff);
				canvas.drawCircle(p.x, p.y, 6 * density, paint);
			}
		}

		textPaint.setTextSize(14 * density);
		for (Marker marker : markersBottomFirst()) {
			RectF bounds = markerBounds(marker);
			if (marker.getIcon() != null) {
				canvas.drawBitmap(marker.getIcon().getBitmap(view.getResources()), bounds.left,
						bounds.top, null);
			} else {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(0xffe0453a);
				canvas.drawCircle(bounds.centerX(), bounds.top + bounds.width() / 2,
						bounds.width() / 2, paint);
				canvas.drawLine(bounds.centerX(), bounds.top + bounds.width() / 2, bounds.centerX(),
						bounds.bottom, paint);
			}
			if (marker.isInfoWindowShown() && marker.getTitle() != null) {
				RectF window = infoWindowBounds(marker);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(0xffffffff);
				canvas.drawRoundRect(window, 4 * density, 4 * density, paint);
				textPaint.setColor(0xff333333);
				canvas.drawText(marker.getTitle(), window.left + 8 * density,
						window.bottom - 11 * density, textPaint);
			}
		}

		if (uiSettings.zoomControlsEnabled) {
			textPaint.setTextSize(22 * density);
			textPaint.setColor(0xff333333);
			for (boolean in : new boolean[] {true, false}) {
				RectF button = zoomButton(in);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(0xffffffff);
				canvas.drawRect(button, paint);
				String label = in ? "+" : "-";
				canvas.drawText(label, button.centerX() - textPaint.measureText(label) / 2,
						button.centerY() + 8 * density, textPaint);
			}
		}
	}
}
