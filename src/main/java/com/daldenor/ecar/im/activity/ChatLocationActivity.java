/*
 * Lets the user pick a location to send. Network location fixes move a device marker and are saved
 * as the last location and city. A center marker stays pinned to the map's middle, and each finger
 * lift reverse-geocodes the point under it. A successful reverse geocode stores the address and
 * coordinates, shows the address through LocationHandler, and starts a POI search using that
 * address as the keyword; typing in the search box also starts a search. POI pages fill the result
 * list, scrolling to the end fetches the next page, and tapping a row or pressing save sets or
 * returns the selection.
 */
package com.daldenor.ecar.im.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.util.ParameterStore;

import app.geo.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ChatLocationActivity extends BaseActivity implements
		View.OnClickListener, AMapLocationListener, AMap.OnMapTouchListener,
		GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

	private MapView mapView;
	private AMap map;
	/**
	 * Follows the device position: it is created on the first known location, and later fixes only
	 * move it.
	 */
	private Marker locationMarker;
	private Marker centerMarker;
	TextView addressText;
	private TitleBar titleBar;
	private LocationManagerProxy locationManager;

	private EditText searchInput;
	ListView resultList;
	ProgressBar loadingBar;
	private ArrayAdapter<String> resultAdapter;

	/**
	 * Kept index-aligned with addressList, so list row i shows poiItems entry i. Row taps rely on
	 * this.
	 */
	List<PoiItem> poiItems;
	private List<String> addressList;

	private InputMethodManager inputMethodManager;

	/**
	 * The current selection, set by reverse geocoding or a row tap. Save returns it only when
	 * address is non-null and both coordinates are nonzero.
	 */
	String address;
	double latitude;
	double longitude;
	/**
	 * The page of the current poiQuery. A result for page 0 replaces the list; any other page
	 * appends to it.
	 */
	int pageNum;
	private final int pageSize = 2;
	/**
	 * loading blocks scroll-triggered page requests while one is in flight. noMoreData is set once
	 * a page returns fewer than 20 items.
	 */
	boolean loading;
	boolean noMoreData;

	private boolean firstFocus;

	private GeocodeSearch geocodeSearch;

	/**
	 * Replaced by every searchPoi call. The scroll listener reuses the latest pair to request
	 * further pages.
	 */
	PoiSearch poiSearch;
	PoiSearch.Query poiQuery;

	// Lets the search box watcher start a search
	static void startPoiSearch(ChatLocationActivity activity, String keyWord) {
		activity.searchPoi(keyWord);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chat_location;
	}

	@Override
	protected void findView() {

		titleBar = (TitleBar) findViewByID(R.id.generic_title_bar);
		resultList = (ListView) findViewByID(R.id.location_result_list);
		searchInput = (EditText) findViewByID(R.id.location_search);
		mapView = (MapView) findViewByID(R.id.amap);
		addressText = (TextView) findViewByID(R.id.location_text);

		// Created in code to serve as the list footer. It is shown and hidden through its alpha,
		// not its visibility.
		loadingBar = new ProgressBar(ChatLocationActivity.this);

	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		mapView.onCreate(savedInstanceState);
		// initMap creates centerMarker, which onWindowFocusChanged positions later. initLocation
		// starts location updates delivered to this activity.
		initMap();
		initLocation();

		firstFocus = true;

		titleBar.backButton.setOnClickListener(this);
		titleBar.saveButton.setOnClickListener(this);

		poiItems = new ArrayList<PoiItem>();
		addressList = new ArrayList<String>();

		// The footer is added before the adapter is set, which older ListView versions require.
		resultList.addFooterView(loadingBar);
		loadingBar.setAlpha(0);

		// The adapter wraps addressList itself, so changing that list and calling
		// notifyDataSetChanged refreshes the rows.
		resultAdapter = new ArrayAdapter<String>(this,
				R.layout.two_line_list_item, addressList);
		resultList.setAdapter(resultAdapter);

		// Zero coordinates mean nothing has been picked yet; the save button checks for this.
		latitude = 0;
		longitude = 0;
		pageNum = 0;
		noMoreData = false;
		loading = false;

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		resultList.setOnItemClickListener(new LocationItemClickListener(this));

		resultList.setOnScrollListener(new LocationScrollListener(this));

		searchInput.addTextChangedListener(new LocationTextWatcher(this));

	}

	/**
	 * Starts a new search at page 0 with 20 items per page, in the saved city. For example, typing
	 * "a" and then "ab" issues two separate queries, and each result replaces the list.
	 */
	private void searchPoi(String keyWord) {

		loadingBar.setAlpha(1);

		Log.i("TextChanged", keyWord.toString());

		// An empty saved city falls back to a fixed default city.
		String city = ParameterStore.getCity(getThis());
		if (city.equals("")) {
			city = "广州";
		}

		poiQuery = new PoiSearch.Query(keyWord, "", city);

		pageNum = 0;
		poiQuery.setPageNum(pageNum);
		poiQuery.setPageSize(20);

		// Set before the request so the scroll listener cannot ask for another page until
		// onPoiSearched clears it.
		loading = true;

		poiSearch = new PoiSearch(this, poiQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();

	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Restarts the location updates that onPause stopped; the first resume finds them running.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			// Network-only updates with arguments 2000 ms and 15 m, the same settings as
			// initLocation.
			locationManager.requestLocationData(LocationProviderProxy.AMapNetwork,
					2000, 15, this);
			locationManager.setGpsEnable(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Location updates stop on pause; onResume starts them again.
		stopLocation();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Places the center marker once the map view has been laid out.

		super.onWindowFocusChanged(hasFocus);
		// Window focus can change many times, so the marker is placed only on the first change.
		// Its y is (map top in parent minus map y in window plus map height) / 2. For example, top
		// 0, window y 200 and height 1000 give (0 - 200 + 1000) / 2 = 400.
		if (firstFocus) {
			int[] location = new int[2];
			mapView.getLocationInWindow(location);
			centerMarker.setPositionByPixels(mapView.getWidth() / 2,
					(mapView.getTop() - location[1] + mapView.getHeight()) / 2);
			firstFocus = false;

			// Centers the camera on the last saved fix, if there is one.
			if (ParameterStore.getLastLocation(getThis()) != null) {
				moveCamera(ParameterStore.getLastLocation(getThis()).getLat(),
						ParameterStore.getLastLocation(getThis()).getLng());
			}
		}

	}

	/**
	 * Besides starting updates, this gives poiQuery and poiSearch a value before any keyword
	 * search, because the scroll listener uses both.
	 */
	private void initLocation() {
		locationManager = LocationManagerProxy.getInstance(this);
		locationManager.requestLocationData(LocationProviderProxy.AMapNetwork,
				2000, 15, this);
		locationManager.setGpsEnable(false);

		String city = ParameterStore.getCity(this);
		if (city.equals("")) {
			city = "广州";
		}

		poiQuery = new PoiSearch.Query("", "", city);

		poiQuery.setPageNum(pageNum);
		poiQuery.setPageSize(20);

		poiSearch = new PoiSearch(this, poiQuery);

		pageNum = 0;

	}

	/**
	 * Nulling the field is what tells onResume to request updates again.
	 */
	private void stopLocation() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {

		// Only fixes with error code 0 are used. They are saved as the last location and city,
		// which initMap and searchPoi read on later runs.
		if (amapLocation != null
				&& amapLocation.getAMapException().getErrorCode() == 0) {

			ParameterStore.setLastLocation(this,
					new GeoPoint(amapLocation.getLatitude(), amapLocation
							.getLongitude()));
			ParameterStore.setCity(this, amapLocation.getCity());

			if (locationMarker == null) {
				MarkerOptions options = new MarkerOptions();
				options.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.aio_share_icon));
				locationMarker = map.addMarker(options);
				locationMarker.setPosition(new LatLng(amapLocation
						.getLatitude(), amapLocation.getLongitude()));
			} else {
				locationMarker.setPosition(new LatLng(amapLocation
						.getLatitude(), amapLocation.getLongitude()));
			}

		}
	}

	/**
	 * The plain Android location callbacks below do nothing; fixes arrive through the AMapLocation
	 * overload above.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	private void initMap() {

		if (map == null) {
			map = mapView.getMap();
		}

		map.setOnMapTouchListener(this);
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);

		GeoPoint lastLocation = ParameterStore.getLastLocation(getThis());

		// With a saved location, the device marker appears at once and that point is
		// reverse-geocoded within 100 m before any new fix arrives.
		if (lastLocation != null) {
			if (locationMarker == null) {
				MarkerOptions options = new MarkerOptions();
				options.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.aio_share_icon));
				locationMarker = map.addMarker(options);
				locationMarker.setPosition(new LatLng(lastLocation.getLat(),
						lastLocation.getLng()));
			} else {
				locationMarker.setPosition(new LatLng(lastLocation.getLat(),
						lastLocation.getLng()));
			}

			RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(
					lastLocation.getLat(), lastLocation.getLng()), 100f,
					GeocodeSearch.AMAP);
			geocodeSearch.getFromLocationAsyn(query);
		}

		// Added without a position; onWindowFocusChanged later pins it to the map's center pixel.
		centerMarker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
				.fromResource(R.drawable.amap_center_position_marker)));

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.generic_title_save:
			// If any part of the selection is missing, save just closes without setting a result.
			// A coordinate of exactly 0 also counts as missing.
			if (address != null && latitude != 0 && longitude != 0) {
				returnResult();
			} else {
				finish();
			}
			break;
		case R.id.generic_title_back:
			finish();
			break;
		case R.id.locate_button:
			if (locationMarker != null) {
				moveCamera(locationMarker.getPosition().latitude,
						locationMarker.getPosition().longitude);
			}
			break;
		default:
			break;

		}
	}

	/**
	 * Animates over 300 ms to zoom 13, tilt 30 and bearing 0.
	 */
	final void moveCamera(double lat, double lng) {

		CameraUpdate setPosition = CameraUpdateFactory
				.newCameraPosition(new CameraPosition(
						new LatLng(lat, lng), 13, 30, 0));

		map.animateCamera(setPosition, 300, null);

	}

	@Override
	public void onTouch(MotionEvent motionEvent) {
		// Runs only when the finger lifts after a pan. The center marker is pinned to a screen
		// pixel, so its position is the map point now under that pixel.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(
					centerMarker.getPosition().latitude,
					centerMarker.getPosition().longitude), 100f,
					GeocodeSearch.AMAP);
			geocodeSearch.getFromLocationAsyn(query);
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult,
			int resultCode) {
		if (resultCode == 0 && regeocodeResult != null
				&& regeocodeResult.getRegeocodeAddress() != null
				&& regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

			// The coordinates come from the query rather than the result, so they are exactly the
			// point that was looked up.
			latitude = regeocodeResult.getRegeocodeQuery().getPoint()
					.getLatitude();
			longitude = regeocodeResult.getRegeocodeQuery().getPoint()
					.getLongitude();
			address = regeocodeResult.getRegeocodeAddress().getFormatAddress();

			// Message 2 makes LocationHandler show the address. The search that follows resets
			// paging to page 0.
			addressHandler.sendEmptyMessage(2);
			searchPoi(regeocodeResult.getRegeocodeAddress().getFormatAddress());

		}
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int resultCode) {

	}

	@Override
	public void onPoiSearched(PoiResult results, int resultCode) {
		// Cleared first so the scroll listener can request the next page whatever this result
		// holds.
		loading = false;

		if (results != null) {
			if (results.getPois().size() >= 0) {
				// Page 0 replaces both lists; later pages append to both, which keeps their
				// indexes aligned.
				if (pageNum == 0) {
					addressList.clear();

					poiItems = results.getPois();
					for (int i = 0; i < poiItems.size(); i++) {
						addressList.add(poiItems.get(i).getTitle() + "\n"
								+ poiItems.get(i).getSnippet());

					}
				} else {
					for (int i = 0; i < results.getPois().size(); i++) {
						poiItems.add(results.getPois().get(i));
						addressList.add(results.getPois().get(i).getTitle() + "\n"
								+ results.getPois().get(i).getSnippet());
					}
				}
				// A page shorter than the page size of 20 ends paging and hides the footer. For
				// example, pages of 20, 20 and 7 stop after the third.
				if (results.getPois().size() < 20) {
					noMoreData = true;
					loadingBar.setAlpha(0);
				} else {
					noMoreData = false;
				}

				resultAdapter.notifyDataSetChanged();

			} else {
				noMoreData = true;
			}

		}
	}

	/**
	 * The "A", "LA" and "LO" keys match the extras ChatAmapActivity reads.
	 */
	private void returnResult() {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("A", address);
		returnIntent.putExtra("LA", latitude);
		returnIntent.putExtra("LO", longitude);
		ChatLocationActivity.this.setResult(ChatBaseActivity.RESULT_LOCATION, returnIntent);
		ChatLocationActivity.this.finish();
	}
	
	/**
	 * Does nothing when the soft input state is hidden or no view has focus.
	 */
	final void hideKeyboard() {
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Created as a field initializer, so the handler exists before initData runs.
	 */
	private Handler addressHandler = new LocationHandler(this);
}
