/*
 * Shows the drivers offered to a passenger both on an AMap map and in a swipeable ViewPager of
 * driver cards, and keeps the two in step. initData reads a DriverListResponse from the "drivers"
 * intent extra and finishes the screen if it is absent. Otherwise it marks the stored origin, adds
 * one marker per driver in list order and builds the adapter, so markers, pages, dots and
 * selectedIndex all share indexes. Swiping moves the camera and raises that driver's marker, and
 * tapping a marker selects its page. The class is also the map's location source and refreshes the
 * adapter when add, pay and other child screens return.
 */
package com.daldenor.ecar.carpooling.activity;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.daldenor.ecar.R;
import com.daldenor.ecar.bypass.activity.WebViewActivity;
import com.daldenor.ecar.carpooling.adapter.ChooseDriverAdapter;
import com.daldenor.ecar.carpooling.view.ChooseDriverView;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.im.widget.DotSelectorView;
import com.daldenor.ecar.util.ParameterStore;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import app.geo.GeoPoint;
import app.carpool.model.DriverInfo;
import app.carpool.model.DriverListResponse;

import java.util.ArrayList;
import java.util.List;

public class PassengerChooseDriverActivity extends BaseActivity implements
		View.OnClickListener,AMapLocationListener, AMap.OnMarkerClickListener,LocationSource {

	private LocationManagerProxy locationManager;
	private AMap aMap;
	private LocationSource.OnLocationChangedListener locationChangedListener;
	private MapView mapView;
	/**
	 * Stays -1 until the drivers load, then holds the index of the chosen driver; other code reads
	 * it through getSelectedIndex.
	 */
	int selectedIndex;
	ImagePipeline bitmapCache;
	private ViewPager viewPager;
	private ChooseDriverAdapter chooseDriverAdapter;
	private TitleBar titleBar;
	DotSelectorView dotSelector;
	/**
	 * Parallel to the driver list: markers.get(i) belongs to drivers.get(i) because
	 * addDriverMarkers appends them in the same order.
	 */
	List<Marker>markers;
	DriverListResponse driverResponse;
	private ControllerListener imageRequestListener = new DriverMarkerImageListener(this);
	/**
	 * Request codes checked in onActivityResult: 10 for the add flow and 1 (requestCodePay) for
	 * payment.
	 */
	private final int requestCodeAdd = 10;
	private final int requestCodePay = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_passenger_choose_driver;
	}

	@Override
	protected void findView() {
		titleBar=(TitleBar)findViewByID(R.id.title_bar);
		mapView=(MapView)findViewByID(R.id.map_choose_driver);
		viewPager = (ViewPager) findViewByID(R.id.pager_choose_driver);
		dotSelector=(DotSelectorView)findViewByID(R.id.dot_selector_view);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		titleBar.leftButton.setOnClickListener(this);
		titleBar.rightButton.setOnClickListener(this);
		selectedIndex=-1;
		//初始化地图
		initMap(savedInstanceState);
		bitmapCache= Fresco.getImagePipeline();
		if(getIntent().getSerializableExtra("drivers")!=null){
			driverResponse=(DriverListResponse)getIntent().getSerializableExtra("drivers");
			//显示起点
			GeoPoint startPlace=ParameterStore.getOriginLocation(this);
			if(startPlace!=null){
				aMap.addMarker(new MarkerOptions()
						.position(new LatLng(startPlace.getLat(), startPlace.getLng()))
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.icon_distribution_start))
						.title("我选择的起点")).showInfoWindow();
			}
			selectedIndex=0;
			addDriverMarkers(driverResponse.getDrivers());
			dotSelector.addDots(driverResponse.getDrivers().size());
			chooseDriverAdapter=new ChooseDriverAdapter(driverResponse.getDrivers(),this);
			viewPager.setAdapter(chooseDriverAdapter);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					// Keeps the selection, the dots, the camera and the marker stacking in step
					// with the page; the camera goes to that driver's start point.
					selectedIndex=position;
					dotSelector.setSelection(position);
					moveCamera(driverResponse.getDrivers().get(position).getS_lat(),driverResponse.getDrivers().get(position).getS_lng());
					markers.get(position).setToTop();
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
			// Jumps to the last driver's page. With only one driver the pager is already on page
			// 0, so onPageSelected does not fire and the selection stays 0.
			viewPager.setCurrentItem(driverResponse.getDrivers().size()-1);
		}else{
			finish();
		}
	}

	private void initMap(Bundle savedInstanceState){
		mapView.onCreate(savedInstanceState);
		markers=new ArrayList<Marker>();
		// The map is fetched only once; later calls keep the same aMap and its listeners.
		if (aMap == null) {
			aMap = mapView.getMap();
			UiSettings uiSettings= aMap.getUiSettings();
			uiSettings.setZoomPosition(0);
			aMap.setOnMarkerClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.title_left_btn:
				finish();
				break;

			case R.id.title_right_btn:
				Bundle bundle=new Bundle();
				// Opens the billing rules page in WebViewActivity with a fixed url and title.
				bundle.putString("url", "http://203.0.113.10/wechat/carpool/charging.html");
				bundle.putString("title", "计费规则");
				openActivity(WebViewActivity.class, bundle, 0);
				break;

			default:
				break;
		}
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
		// Location updates stop on every pause through deactivate.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		this.locationChangedListener = listener;
		// The proxy is created once per activation and asks the "lbs" provider for updates every
		// 5000 ms or 10 m, which arrive in onLocationChanged(AMapLocation).
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			// Request location updates
			locationManager.requestLocationUpdates(
					"lbs", 5000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		locationChangedListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			// Tears down the proxy and then nulls it, so the next activate builds a new one.
			locationManager.destory();
		}
		locationManager = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();

	}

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

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// A fix is forwarded only while the map has an active listener; each forwarded fix is also
		// stored in ParameterStore as the last location and city.
		if (locationChangedListener != null && aLocation != null) {
			locationChangedListener.onLocationChanged(aLocation);// 显示系统小蓝点
			ParameterStore.setLastLocation(this, new GeoPoint(aLocation.getLatitude(), aLocation.getLongitude()));
			ParameterStore.setCity(this, aLocation.getCity());
		}
	}

	private void moveCamera(double latitude,double longitude) {
		// Keeps the current zoom, sets a 30 degree tilt and a bearing of 0, and animates the move
		// over 300 ms.
		CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(
				new LatLng(latitude,longitude), aMap.getCameraPosition().zoom, 30, 0
		));
		aMap.animateCamera(update, 300, null);
	}

	private void addDriverMarkers(List<DriverInfo>drivers){
		for (int i=0;i<drivers.size();i++){
			MarkerOptions options=new MarkerOptions();
			options.position(new LatLng(drivers.get(i).getS_lat(), drivers.get(i).getS_lng()));
			// The marker is added first, and its icon is then set from a view built for driver i.
			Marker marker=aMap.addMarker(options);
			markers.add(marker);
			marker.setIcon(BitmapDescriptorFactory.fromView(createDriverView(drivers, i)));
		}
		// The camera goes to the stored origin or, if none is stored, to the first driver's end
		// point.
		GeoPoint startPlace=ParameterStore.getOriginLocation(this);
		if(startPlace!=null){
			moveCamera(startPlace.getLat(), startPlace.getLng());
		}else{
			moveCamera(drivers.get(0).getE_lat(), drivers.get(0).getE_lng());
		}
	}

	private ChooseDriverView createDriverView(List<DriverInfo>drivers,int index){
		ChooseDriverView view=new ChooseDriverView(this);
		ImageRequest imageRequest = ImageRequest.fromUri(drivers.get(index).getImg_url());
		// An image already in Fresco's bitmap memory cache is set directly. Otherwise a thumbnail
		// a quarter of the screen width is requested, so a 1080 px screen appends
		// ?imageMogr2/thumbnail/270x, and imageRequestListener receives the controller's events.
		if (bitmapCache.isInBitmapMemoryCache(imageRequest)) {
			view.markerImage.setUrlThumb(drivers.get(index).getImg_url());
		} else {
			// 按屏幕宽度的四分之一加载缩略图
			AbstractDraweeController imageController = Fresco.newDraweeControllerBuilder().setControllerListener(imageRequestListener)
					.setUri(Uri.parse(drivers.get(index).getImg_url() + "?imageMogr2/thumbnail/"+ParameterStore.getScreenWidth(getThis()) / 4 +"x")).build();
			view.markerImage.setController(imageController);
		}
		return view;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Finds the tapped marker with equals and selects the matching page and dot. Returning
		// false leaves the map's default marker click handling in place.
		for(int i=0;i<markers.size();i++){
			if(markers.get(i).equals(marker)){
				selectedIndex=i;
				viewPager.setCurrentItem(i);
				dotSelector.setSelection(i);
				break;
			}
		}
		return false;
	}

	public int getSelectedIndex(){
		return selectedIndex;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// -1 is Activity.RESULT_OK.
		if (requestCode == requestCodeAdd && resultCode == -1) {
			chooseDriverAdapter.startAddTask();
		} else if (requestCode == requestCodePay && resultCode == -1) {
			/**
			 * 解析支付结果
			 */
			String result = data.getExtras().getString("pay_result");
			//result: 支付结果，成功返回"success",支付取消返回"cancel"
			String errorMsg = data.getExtras().getString("error_msg");
			String extraMsg = data.getExtras().getString("extra_msg");
			showLog(result + errorMsg + extraMsg);

			// Any result other than success or cancel counts as a failure. On success both the
			// balance task and the add task run again.
			if (result.equals("success")) {
				showToast("充值成功");
				chooseDriverAdapter.startGetBalanceTask();
				chooseDriverAdapter.startAddTask();
			} else if (result.equals("cancel")) {
				showToast("用户取消操作");
			} else{
				showToast("充值失败");
			}
		}
		// This switch looks only at resultCode, so any request that finishes with 40 restarts the
		// adapter and any that finishes with 42 shows a share-failed toast.
		switch (resultCode){
			case 40:
				chooseDriverAdapter.restart();
				break;
			case 42:
				showToast("分享失败");
				break;
			default:
				break;
		}
	}
}
