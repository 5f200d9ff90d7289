/*
 * Shows one shared location on an AMap map. initData reads latitude, longitude and a title from
 * the launching intent and places a non-draggable marker there with its info window open. It then
 * hands off to ChatAmapInitRunnable after 300 ms. Each activity lifecycle call is passed on to the
 * map view, and the buttons either animate back to the marker or step the zoom level.
 */
package com.daldenor.ecar.im.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;

public class ChatAmapActivity extends BaseActivity implements View.OnClickListener {

	private MapView mapView;
	private AMap map;
	private ImageButton locateButton;
	private ImageButton zoomOutButton;
	private ImageButton zoomInButton;
	private TitleBar titleBar;

	private double latitude;
	private double longitude;

	private String title;

	private Marker marker;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat_amap;
	}

	@Override
	protected void findView() {

		mapView = (MapView) findViewByID(R.id.amap);
		titleBar = (TitleBar) findViewByID(R.id.generic_title_bar);
		locateButton = (ImageButton) findViewByID(R.id.locate_button);
		zoomInButton = (ImageButton) findViewByID(R.id.zoom_in_button);
		zoomOutButton = (ImageButton) findViewByID(R.id.zoom_out_button);

		locateButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		titleBar.backButton.setOnClickListener(this);

	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		title = "";

		// Missing extras fall back to 0.0, which puts the marker at latitude 0, longitude 0. A
		// missing "A" extra replaces the empty title with null.
		latitude = getIntent().getDoubleExtra("LA", 0.0);
		longitude = getIntent().getDoubleExtra("LO", 0.0);
		title = getIntent().getStringExtra("A");

		// The map view gets the saved state before the map is fetched from it below.
		mapView.onCreate(savedInstanceState);

		// Guarded so the map is fetched and set up only once, even if initData ran again on the
		// same instance.
		if (map == null) {
			map = mapView.getMap();
			initMap();
		}
		marker = map.addMarker(new MarkerOptions()
				.position(new LatLng(latitude, longitude))
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.aio_share_icon))
				.draggable(false));
		marker.setTitle(title);
		marker.showInfoWindow();
		// The runnable is posted only after the marker exists, and it runs 300 ms later on the
		// thread that created this Handler.
		new Handler().postDelayed(new ChatAmapInitRunnable(this), 300);

	}

	private void initMap() {

		map.setMyLocationRotateAngle(180);

		// The built-in zoom controls are off because the layout's own zoom buttons drive zoom
		// through onClick.
		map.getUiSettings().setZoomControlsEnabled(false);

		// Turns on the device's own location layer in addition to the shared-location marker.
		map.setMyLocationEnabled(true);
		map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Like onResume, onPause and onSaveInstanceState, this forwards the lifecycle call so the
		// map view tracks the activity.
		mapView.onDestroy();
	}

	/**
	 * Animates over 300 ms to the intent's coordinates at zoom 16, tilt 30 and bearing 0. The
	 * locate button calls it.
	 */
	final void moveToMarker() {
		CameraUpdate setPosition = CameraUpdateFactory
				.newCameraPosition(new CameraPosition(new LatLng(latitude,
						longitude), 16, 30, 0));

		map.animateCamera(setPosition, 300, null);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// This id belongs to titleBar.backButton, which findView wires to this listener.
		case R.id.generic_title_back:
			finish();
			break;
		case R.id.locate_button:
			moveToMarker();
			break;
		case R.id.zoom_in_button:
			map.animateCamera(CameraUpdateFactory.zoomIn(), 300, null);
			break;
		case R.id.zoom_out_button:
			map.animateCamera(CameraUpdateFactory.zoomOut(), 300, null);
			break;
		default:
			break;

		}
	}

}
