// Part of the AMap map stand-in (not the maker's SDK): a plain View holding an AMap, which keeps
// markers, lines and camera, draws them and takes the view's touches. The activity hands on its
// life: pause and resume stop and restart the map's location source; the camera is kept in the
// saved state.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends View {

	private static final String CAMERA_KEY = "com.amap.api.maps.MapView.camera";

	private final AMap map;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new AMap(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(CAMERA_KEY)) {
			double[] c = savedInstanceState.getDoubleArray(CAMERA_KEY);
			map.restoreCamera(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3],
					(float) c[4]));
		}
	}

	public void onResume() {
		map.resume();
	}

	public void onPause() {
		map.pause();
	}

	public void onDestroy() {
		map.destroy();
	}

	public void onSaveInstanceState(Bundle outState) {
		CameraPosition c = map.getCameraPosition();
		outState.putDoubleArray(CAMERA_KEY, new double[] {c.target.latitude, c.target.longitude,
				c.zoom, c.tilt, c.bearing});
	}

	public AMap getMap() {
		return map;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		map.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return map.onTouch(event);
	}
}
