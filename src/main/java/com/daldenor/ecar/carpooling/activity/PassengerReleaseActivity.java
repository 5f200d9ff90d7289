/*
 * Lets a passenger set a trip's start, destination, departure time and seat count on an AMap map,
 * draw the driving route between the two points, and publish the request by running a
 * MatchDriversTask. Trip values are read from ParameterStore at start-up, held in fields, and
 * written back whenever they change, so ParameterStore is the state shared with the place, time
 * and tip screens. Start or destination changes arrive from SetPlaceActivity results or from
 * dragging a marker, which goes through reverse geocoding; both paths end in calculateRoute, whose
 * asynchronous answer reaches onDriveRouteSearched and then drawRoute. Location updates flow from
 * the AMap location manager through onLocationChanged to the map's own listener.
 */
package com.daldenor.ecar.carpooling.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.CancelableCallback;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMarkerDragListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.DriveRouteQuery;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.common.widget.ShareDialog;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.ParameterStore;

import java.text.ParseException;

import app.dialog.CounterDialog;
import app.geo.GeoPoint;
import app.carpool.model.DriverListResponse;
import task.TaskListener;

/**
 * Acts as its own listener for clicks, location updates, camera animations, marker drags,
 * geocoding and route searches, so every asynchronous result lands back in the methods below and
 * works on the same fields.
 */
public class PassengerReleaseActivity extends BaseActivity implements
		OnClickListener, AMapLocationListener,CancelableCallback,OnInfoWindowClickListener,
		OnMarkerDragListener,LocationSource,OnGeocodeSearchListener,OnRouteSearchListener{
	private MapView mapView;
	private ImageButton locateButton;
	private LocationManagerProxy locationManager;
	private AMap aMap;
	private LocationSource.OnLocationChangedListener locationChangedListener;
	private MyLocationStyle locationStyle;
	private TitleBar titleBar;
	private TextView leftTitleText;
	private TextView rightTitleText;
	private LinearLayout timeLayout;
	private TextView startAddressText;
	private TextView destAddressText;
	private TextView timeText;
	private LinearLayout pickerLayout;
	private LinearLayout startLayout;
	private LinearLayout destLayout;
	private boolean firstLocate;//第一次定位
	private double curLat;
	private double curLng;
	/**
	 * True until the first window focus change, which is when the camera is first placed on the
	 * current position and a first route may be requested.
	 */
	private boolean needsCameraInit;
	/**
	 * Camera target for the next drawRoute; 0 means "none", in which case drawRoute centres on the
	 * middle of the route instead. drawRoute resets it to 0 after use.
	 */
	private double targetLat;
	private double targetLng;
	
	TextView seatText;//座位数
	private Polyline routePolyline;
	private PolylineOptions polOptions;
	/**
	 * Sum of the step distances of the last drawn path; it is also stored in ParameterStore.
	 */
	private float totalDistance;
	/**
	 * Height above the map view, computed as screen height minus map height at drag start, so
	 * screenHeight - topOffset is the map's own height used for the drag edge bands.
	 */
	private int topOffset;
	private int screenHeight;
	/**
	 * Set when a place was picked on SetPlaceActivity; the next successful route result then plays
	 * the drop animation on both markers and clears it.
	 */
	private boolean routeNeedsFocus;
	private ImageButton zoomInButton;
	private ImageButton zoomOutButton;
	/**
	 * Marker being dragged since the last place pick; onRegeocodeSearched uses it to decide which
	 * end of the trip the address belongs to, and null means the result is only used to close the
	 * dialog.
	 */
	private Marker draggedMarker;
	private GeocodeSearch geocodeSearch;
	private RouteSearch routeSearch;
	private Marker destMarker;
	private Marker startMarker;
	/**
	 * Captured once in setupMap and reused by onMarkerDrag to turn marker positions into screen
	 * pixels.
	 */
	private Projection projection;
	/**
	 * Receives the delayed message 5 posted from onWindowFocusChanged when both trip ends are
	 * known.
	 */
	private Handler routeHandler = new ReleaseHandler(this);
	// 查询与发起路径规划
	private RouteSearch.FromAndTo fromAndTo;
	private DriveRouteQuery driveRouteQuery;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_passengerrelease;
	}
	@Override
	protected void findView() {
		destLayout = (LinearLayout) findViewByID(R.id.DestLayout);
		startLayout=(LinearLayout) findViewByID(R.id.StartLayout);
		timeLayout=(LinearLayout) findViewByID(R.id.TimeLayout);
		
		destAddressText=(TextView) findViewByID(R.id.DestText);
		startAddressText = (TextView) findViewByID(R.id.StartText);
		timeText = (TextView) findViewByID(R.id.TimeResultText);
		
		titleBar = (TitleBar) findViewByID(R.id.ReleaseBar);
		locateButton = (ImageButton) findViewByID(R.id.LocateButton);
		zoomInButton=(ImageButton) findViewByID(R.id.ZoomInButton);
		zoomOutButton=(ImageButton) findViewByID(R.id.ZoomOutButton);
		seatText=(TextView) findViewByID(R.id.SeatText);
		pickerLayout=(LinearLayout) findViewByID(R.id.PickerLayout);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The map view must get onCreate before bindListeners, because bindListeners calls
		// ensureMap, which takes the AMap from this view.
		mapView=(MapView)findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		bindListeners();
		// 获取参数
		loadUserInfo();
		// 重设部分信息
		startAddressText.setText(ParameterStore.getOrigin(getThis()));
		destAddressText.setText(ParameterStore.getDestination(getThis()));
		// dayLabel, hour and minute are filled by loadUserInfo just above, so this line must stay
		// after it.
		timeText.setText(dayLabel + " " + hour + ":" + minute);
		seatText.setText(ParameterStore.getCarSeat(getThis())+"");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	/**
	 * Copies the stored trip into fields; a missing stored point becomes 0/0, which the release
	 * checks and the route start-up check treat as "not set".
	 */
	private void loadUserInfo() {
		// 获取数据
		hour = ParameterStore.getHour(this);
		minute = ParameterStore.getMin(this);
		startAddress = ParameterStore.getOrigin(this);
		destAddress = ParameterStore.getDestination(this);
		startCityCode = ParameterStore.getOriginCity(this);// 城市编码
		destCityCode = ParameterStore.getDestinationCity(this);// 城市编码
		GeoPoint startPoint = ParameterStore.getOriginLocation(this);
		if (startPoint == null) {
			startLat = 0;
			startLng = 0;
		} else {
			startLat = startPoint.getLat();
			startLng = startPoint.getLng();
		}
		GeoPoint destPoint = ParameterStore.getDestinationLocation(this);
		if (destPoint == null) {
			destLat = 0;
			destLng = 0;
		} else {
			destLat = destPoint.getLat();
			destLng = destPoint.getLng();
		}

		resolveDayLabel();
	}

	/**
	 * Chooses today or tomorrow by comparing the current hour and minute with the stored ones,
	 * then turns that day plus hour and minute into departureTime. Example: now 14:30 and stored
	 * 14:45 gives equal hours and 30 < 45, so "今天" (today); stored 14:20 gives "明天" (tomorrow), as
	 * does any stored hour earlier than now. A non-numeric hour or minute throws
	 * NumberFormatException, which this method does not catch.
	 */
	private void resolveDayLabel() {
		// 分析出日期
		if (Integer.parseInt(DateUtil.formatHour(ParameterStore
				.getCurrentTime(this))) < Integer.parseInt(hour)) {
			dayLabel = "今天";
		} else if (Integer
				.parseInt(DateUtil.formatHour(ParameterStore
						.getCurrentTime(PassengerReleaseActivity.this))) == Integer
				.parseInt(hour)) {
			if (Integer
					.parseInt(DateUtil.formatMinute(ParameterStore
							.getCurrentTime(PassengerReleaseActivity.this))) < Integer
					.parseInt(minute)) {
				dayLabel = "今天";
			} else {
				dayLabel = "明天";
			}
		} else {
			dayLabel = "明天";
		}
		try {
			if (dayLabel.equals("今天")) {
				// parseTimestamp yields milliseconds, so dividing by 1000 stores departureTime in
				// seconds.
				departureTime = DateUtil.parseTimestamp(
						DateUtil.formatDate(ParameterStore
								.getCurrentTime(PassengerReleaseActivity.this))
								+ " " + hour + "-" + minute,
						"yyyy-MM-dd HH-mm")
						/ 1000;
			} else {
				// Adds 86400, one day in seconds, to the current time before taking its date, so
				// the date part names tomorrow.
				departureTime = DateUtil.parseTimestamp(
						DateUtil.formatDate(ParameterStore
								.getCurrentTime(PassengerReleaseActivity.this) + 24 * 60 * 60)
								+ " " + hour + "-" + minute,
						"yyyy-MM-dd HH-mm")
						/ 1000;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			// If the joined "yyyy-MM-dd HH-mm" text cannot be parsed, departure falls back to the
			// current time.
			departureTime = ParameterStore
					.getCurrentTime(PassengerReleaseActivity.this);
		}
	}

	private void bindListeners() {
		startLayout.setOnClickListener(this);
		destLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		pickerLayout.setOnClickListener(this);
		titleBar = (TitleBar) findViewById(R.id.ReleaseBar);
		leftTitleText = titleBar.getLeftTextView();
		rightTitleText = titleBar.getRightTextView();
		leftTitleText.setOnClickListener(this);
		rightTitleText.setOnClickListener(this);
		
		locateButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		// Start-up flags: the first location fix recentres the camera, the first focus change sets
		// up the camera, and no drop animation is pending.
		firstLocate = true;
		needsCameraInit = true;
		routeNeedsFocus = false;
		GeoPoint currentPoint = ParameterStore.getLastLocation(this);
		// Without a saved location the camera starts at these fixed coordinates until a real fix
		// arrives.
		if (currentPoint == null) {
			curLat = 23.106734;
			curLng = 113.324661;
		} else {
			curLat = currentPoint.getLat();
			curLng = currentPoint.getLng();
		}
		targetLat = 0;
		targetLng = 0;
		// setupMap, reached through here, adds both markers using startLat/startLng and
		// destLat/destLng as they stand at this moment.
		ensureMap();
		
		// Replaces the listener set on locateButton above, so taps on it go to
		// PassengerRecenterClickListener and not to onClick.
		locateButton.setOnClickListener(new PassengerRecenterClickListener(this));
	}

	/**
	 * 确保地图加载与初始化
	 */
	private void ensureMap() {
		// Guards against building the map, markers and search objects more than once.
		if (aMap == null) {
			// 获得地图资源
			aMap = mapView.getMap();
			// 设置地图参数
			setupMap();
		}
	}

	private void setupMap() {
		// 基本UI设置
		// 设置自定义定位图标
		locationStyle = new MyLocationStyle();
		locationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.locate_ic));
		// 自定义精度范围的圆形边框颜色
		locationStyle.strokeColor(Color.parseColor("#20ffffff"));
		// 自定义精度范围的圆形填充颜色
		locationStyle.radiusFillColor(Color.parseColor("#403dee98"));
		locationStyle.strokeWidth(0.1f);
		aMap.setMyLocationStyle(locationStyle);
		// 定位图标旋转角度
		aMap.setMyLocationRotateAngle(180);
		// 初始化激活监听器
		aMap.setLocationSource(this);
		// 隐藏缩放按钮
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setMyLocationEnabled(true);
		// LOCATE only centres on the fix without following it, which is why onLocationChanged
		// recentres the camera itself on the first fix.
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setOnMarkerDragListener(this);
		// Route and reverse-geocode results come back to this activity through the two listeners
		// registered below.
		projection = aMap.getProjection();
		// 初始化线路查询与地址查询
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);

		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		
		// Both markers are draggable; dragging one runs onMarkerDragStart, onMarkerDrag and
		// onMarkerDragEnd in that order.
		startMarker = aMap.addMarker(new MarkerOptions().draggable(true).position(
				new LatLng(startLat, startLng)));
		startMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.start_ic));
		destMarker = aMap.addMarker(new MarkerOptions().draggable(true).position(
				new LatLng(destLat, destLng)));
		destMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.end_ic));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs once; later focus changes, such as returning from another screen, skip the camera
		// reset.
		if (needsCameraInit) {
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
					new LatLng(curLat, curLng), 13, 30, 0)));
			refreshAddressViews();
			needsCameraInit = false;
			// A zero in any coordinate means that end is unset, so no route is requested at
			// start-up.
			if (startLat != 0 && destLat != 0 && startLng != 0 && destLng != 0) {
				routeHandler.sendEmptyMessageDelayed(5, 800);
			}
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates while paused; activate rebuilds the manager because deactivate
		// leaves it null.
		deactivate();
	}

	/**
	 * 方法必须重写
	 */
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
	public void onLocationChanged(AMapLocation amapLocation) {
		// Forwarding to the map listener moves the on-map location dot; the fix is also kept for
		// recentring and stored for the next start-up.
		if (locationChangedListener != null && amapLocation != null) {
			locationChangedListener.onLocationChanged(amapLocation);
			curLat = amapLocation.getLatitude();
			curLng = amapLocation.getLongitude();
			// 保存定位位置
			ParameterStore.setLastLocation(this, new GeoPoint(curLat,
					curLng));
			// 保存定位城市
			ParameterStore.setCity(this, amapLocation.getCity());
			// Only the first fix moves the camera, so later fixes do not pull the view away from
			// what the user is looking at.
			if (firstLocate) {
				moveToCurrentLocation();
				firstLocate = false;
			}
		}
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationChangedListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			// Network location with updates at most every 5000 ms and at least 10 m apart; the
			// null check keeps one manager per activation.
			locationManager.requestLocationUpdates(
					LocationProviderProxy.AMapNetwork, 5000, 10, this);
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		locationChangedListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int errorCode) {
		
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Error code 0 means success; any other code leaves the old route and markers as they are.
        if (errorCode == 0) {
        	if (result!=null&&result.getPaths()!=null) {
            	if(result.getPaths().size()>0){
            		// Only the first returned path is drawn, and the markers snap to the start and
            		// end positions the route search reports.
            		drawRoute(result.getPaths().get(0));
            		startMarker.setPosition(new LatLng(result.getStartPos().getLatitude(), result.getStartPos().getLongitude()));
            		destMarker.setPosition(new LatLng(result.getTargetPos().getLatitude(), result.getTargetPos().getLongitude()));
            		// Plays the drop animation for both markers once, after a place was picked.
            		if (routeNeedsFocus) {
            			routeNeedsFocus=false;
            			animateMarkerTo(startMarker, startMarker.getPosition().latitude, startMarker.getPosition().longitude);
                		animateMarkerTo(destMarker, destMarker.getPosition().latitude, destMarker.getPosition().longitude);
					}
            	}
            }
        }
        // Runs whatever the error code, so the dialog shown by calculateRoute closes even on
        // failure.
        loadingDialog.dismiss();
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
		
	}

	@Override
	public void onClick(View v) {
		CameraUpdate cu=null;
		switch (v.getId()) {
		case R.id.ReturnText://返回
			this.finish();
			break;
		case R.id.ReleaseText://发布
			//发布检验
			if(startAddress.equals("")){
				showToast("起点不能为空喔~");
				break;
			}
			if(destAddress.equals("")){
				showToast("终点不能为空喔~");
				break;
			}
			if(departureTime==0){
				showToast("出发时间不能空喔~");
				break;
			}
			if (startLat==0) {
				showToast("起点读取未成功~");
				break;
			}
			if (destLat==0) {
				showToast("终点读取未成功~");
				break;
			}
			// Until the tip has been read, the tip screen opens instead; its result code 2 starts
			// the same MatchDriversTask in onActivityResult.
			if(!ParameterStore.isPassengerReadTip(getThis())){
				openActivity(getThis(), CarpoolTipActivity.class, null, 8);
				break;
			}
			MatchDriversTask pt = new MatchDriversTask(PassengerReleaseActivity.this);
			pt.setCallback(this.publishCallback);
			pt.execute();
			break;
		// "PO" and "PD" tell SetPlaceActivity which end is being set; it answers with result code
		// 3 and sends the same type back.
		case R.id.StartLayout://起点
			Bundle startBundle = new Bundle();
			startBundle.putString("type", "PO");
			openActivity(this, SetPlaceActivity.class, startBundle, 4);
			break;
		case R.id.DestLayout://终点
			Bundle destBundle = new Bundle();
			destBundle.putString("type", "PD");
			openActivity(this, SetPlaceActivity.class, destBundle, 4);
			break;
		// Passes the current time choice to SetTimeActivity, whose answer arrives with result code
		// 5.
		case R.id.TimeLayout://时间
			Bundle timeBundle = new Bundle();
			timeBundle.putString("H", hour);
			timeBundle.putString("M", minute);
			timeBundle.putString("D", dayLabel);
			openActivity(this, SetTimeActivity.class, timeBundle, 6);
			break;
		case R.id.LocateButton://回到当前位置
			moveToCurrentLocation();
			break;
		case R.id.ZoomInButton://放大地图
			cu=CameraUpdateFactory.zoomIn();
			aMap.animateCamera(cu,300,null);
			break;
		case R.id.ZoomOutButton://缩小地图
			cu=CameraUpdateFactory.zoomOut();
			aMap.animateCamera(cu,300,null);
			break;
		case R.id.PickerLayout://座位选择
			// Seat changes are handled by SeatCountChangeListener.
			new CounterDialog(getThis(), new SeatCountChangeListener(this));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Replaces the route line with the given path as a dotted orange polyline, stores the distance
	 * and end city codes, then animates the camera. The path must have at least one step, and the
	 * middle step at least one polyline point, or the get calls throw.
	 */
	private void drawRoute(DrivePath drivePath) {
		if (routePolyline!=null) {
			routePolyline.remove();
		}
        polOptions=new PolylineOptions();
        polOptions.color(getResources().getColor(R.color.orange));
        polOptions.setDottedLine(true);
        
        // Reset before summing so the stored distance is for this path only.
        totalDistance=0;
        for (int i = 0; i < drivePath.getSteps().size(); i++) {
			totalDistance += drivePath.getSteps().get(i).getDistance();
			for (int j = 0; j < drivePath.getSteps().get(i).getPolyline().size(); j++) {
				LatLonPoint latLonPoint=drivePath.getSteps().get(i).getPolyline().get(j);
				polOptions.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
			}
		}
        ParameterStore.setLastDistance(this, totalDistance);
        // Start city comes from the first step's first search city, destination city from the last
        // step's first search city.
        startCityCode = (drivePath.getSteps().get(0).getRouteSearchCityList()
				.get(0)).getSearchCitycode();
		destCityCode = (drivePath.getSteps()
				.get(drivePath.getSteps().size() - 1)
				.getRouteSearchCityList().get(0)).getSearchCitycode();
        routePolyline=aMap.addPolyline(polOptions);
        CameraUpdate cu;
        // Without a target the camera goes to the middle point of the middle step: with 7 steps it
        // takes step 3, and if that step has 10 points it takes point 5. Zoom, tilt and bearing
        // stay as they are.
        if (targetLat==0) {//用于中间区域定位，没有目标则走位中间位置
			cu=CameraUpdateFactory.newCameraPosition(new CameraPosition(
	                new LatLng(drivePath.getSteps()
	                		.get(drivePath.getSteps().size()/2)
	                		.getPolyline()
	                		.get(drivePath.getSteps().get(drivePath.getSteps().size()/2).getPolyline().size()/2).getLatitude(), 
							drivePath.getSteps()
	                		.get(drivePath.getSteps().size()/2)
	                		.getPolyline()
	                		.get(drivePath.getSteps().get(drivePath.getSteps().size()/2).getPolyline().size()/2).getLongitude()), 
	                aMap.getCameraPosition().zoom, aMap.getCameraPosition().tilt, aMap.getCameraPosition().bearing));
		}else {
			cu=CameraUpdateFactory.newCameraPosition(new CameraPosition(
	                new LatLng(targetLat, targetLng), 
	                aMap.getCameraPosition().zoom, aMap.getCameraPosition().tilt, aMap.getCameraPosition().bearing));
			// Clearing the target makes the next route without a new target centre on the route
			// again.
			targetLat=0;
			targetLng=0;
		}
        // This activity is the callback; its onFinish and onCancel do nothing.
        aMap.animateCamera(cu,300,this);//移动至路线中间位置
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code only; the request code is not consulted.
		switch (resultCode) {
			// Result code 2 from the tip screen starts publishing with the same callback as the
			// release button.
			case 2:
				MatchDriversTask publishTask = new MatchDriversTask(PassengerReleaseActivity.this);
				publishTask.setCallback(this.publishCallback);
				publishTask.execute();
				break;
	
			case 3:
				// "NONE" as the address means the place screen was left without a choice. In that
				// case the stored points are kept and no route is requested. The reverse geocode
				// of the start point below still runs in both cases, for no dragged marker.
				if(!data.getStringExtra("AD").equals("NONE")){
					if(data.getStringExtra("type").equals("PO")){
						startAddress = data.getStringExtra("AD");
						startLat=data.getDoubleExtra("PLA", 23.162876);
						startLng=data.getDoubleExtra("PLO", 113.358291);
						startCityCode=data.getStringExtra("PCC");
						// 记录镜头目标位置
						targetLat=data.getDoubleExtra("PLA", 23.162876);
						targetLng=data.getDoubleExtra("PLO", 113.358291);
						
						ParameterStore.setOrigin(getThis(), startAddress);
						ParameterStore.setOriginLocation(getThis(), new GeoPoint(startLat, startLng));
						ParameterStore.setOriginCity(getThis(), startCityCode);
					}else{
						destAddress=data.getStringExtra("AD");
						destLat=data.getDoubleExtra("PLA", 23.162876);
						destLng=data.getDoubleExtra("PLO", 113.358291);
						destCityCode=data.getStringExtra("PCC");
						// 记录镜头目标位置
						targetLat=data.getDoubleExtra("PLA", 23.162876);
						targetLng=data.getDoubleExtra("PLO", 113.358291);
						
						ParameterStore.setDestination(getThis(), destAddress);
						ParameterStore.setDestinationLocation(getThis(), new GeoPoint(destLat, destLng));
						ParameterStore.setDestinationCity(getThis(), destCityCode);
					}
					routeNeedsFocus=true;
					refreshAddressViews();
					calculateRoute();
				}
				draggedMarker = null;
				RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(startLat,
						startLng), 100, GeocodeSearch.AMAP);
				geocodeSearch.getFromLocationAsyn(query);
				break;
	
			// Code 40 closes the share dialog without its callback and returns 101 to the caller
			// before finishing.
			case 40:
				shareDialog.dismissWithoutCallback();
				this.setResult(101);
				this.finish();
				break;
	
			case 42:
				showToast("分享失败");
				break;
	
			// Time result: keeps the new hour, minute and day label, stores hour and minute, and
			// takes departureTime as given.
			case 5:
				// 设置数据
				hour = data.getStringExtra("H");
				minute = data.getStringExtra("M");
				dayLabel = data.getStringExtra("D");
				ParameterStore.setHour(getThis(), hour);
				ParameterStore.setMin(getThis(), minute);
				// A missing "T" extra leaves departureTime at 0, which makes the release button
				// show its empty-time toast.
				departureTime = data.getLongExtra("T", 0);
				timeText.setText(dayLabel + " " + hour + ":" + minute);
				break;
	
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 移动到当前位置
	 */
	final void moveToCurrentLocation(){
		// Same position, zoom 13, tilt 30 and bearing 0 as the first camera set-up, animated over
		// 300 ms.
		CameraUpdate cu=CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(curLat, curLng), 13, 30, 0));
		aMap.animateCamera(cu,300,this);
	}
	
	/**
	 * Shows the loading dialog and asks for a driving route between the current start and
	 * destination fields; the answer arrives in onDriveRouteSearched, which dismisses the dialog.
	 */
	final void calculateRoute(){
		if(loadingDialog!=null){
			loadingDialog.show();
		}else{
			loadingDialog=new LoadingDialog(this, "处理中..");
		}
		fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startLat,
				startLng), new LatLonPoint(destLat, destLng));
		// Default single driving strategy with no via points, no avoided areas and an empty
		// avoided road.
		driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo,
				RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");
		routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
	}
	/**
	 * Departure in seconds since the epoch as computed by resolveDayLabel, or taken from the time
	 * screen; 0 blocks release.
	 */
	long departureTime;
	String startAddress;
	String destAddress;
	/**
	 * Trip end coordinates; 0 is the "unset" value checked before release and before the first
	 * route request.
	 */
	double startLat;
	double startLng;
	double destLat;
	double destLng;
	private String dayLabel;
	private String hour;
	private String minute;
	ShareDialog shareDialog;
	String startCityCode;
	String destCityCode;
	LoadingDialog loadingDialog;
	
	/**
	 * Refreshes the three text rows from the fields; it does not read ParameterStore.
	 */
	private void refreshAddressViews() {
		startAddressText.setText(startAddress);
		destAddressText.setText(destAddress);
		timeText.setText(dayLabel + " " + hour + ":" + minute);
	}
	
	/**
	 * Listener given to every MatchDriversTask this screen starts.
	 */
	private TaskListener publishCallback = new MatchListener(this);
	DriverListResponse driverListResponse;
	
	/**
	 * 坐标跳跃动画
	 * @param marker 标记
	 * @param toX 纬度
	 * @param toY 经度
	 */
	public void animateMarkerTo( final Marker marker,final double toX,final double toY) {

	      final Handler handler = new Handler();

	      // Uptime is the clock used both here and in each frame, so elapsed time is measured on
	      // one clock.
	      final long start = SystemClock.uptimeMillis();

	      Projection proj = aMap.getProjection();

	      // Starts the marker 200 pixels above its target on screen and converts that point back
	      // to a map position, so the marker appears to fall onto its place.
	      Point startPoint = proj.toScreenLocation(new LatLng(toX, toY));

	      startPoint.offset(0, -200);//从屏幕上方200单位跳下

	      final LatLng startLatLng = proj.fromScreenLocation(startPoint);

	      final long duration = 1500;

	      // AnticipateInterpolator first goes slightly below 0 before rising, so the marker lifts
	      // a little before it drops over 1500 ms.
	      final AnticipateInterpolator interpolator = new AnticipateInterpolator();//加速器

	      handler.postDelayed(new Runnable() { 
	       @Override
	       public void run() {
	        // 计算当前 Marker 经过的时间

	        long elapsed = SystemClock.uptimeMillis() - start;

	       

	        // 计算插值后的坐标

	        float t = interpolator.getInterpolation((float) elapsed / duration);

	        // Linear blend between start and target, weighted by the interpolated fraction t for
	        // the target.
	        double lng = t * toY + (1 - t) * startLatLng.longitude;

	        double lat = t * toX + (1 - t) * startLatLng.latitude;

	        marker.setPosition(new LatLng(lat, lng));

	       

	        // Frames repeat every 16 ms after the first one at 200 ms, and stop once t reaches 1.
	        if (t < 1.0) {

	         handler.postDelayed(this, 16);

	        }

	       }

	      }, 200);

	}
	
	@Override
	public void onInfoWindowClick(Marker marker) {
		marker.hideInfoWindow();
	}
	
	/**
	 * Scrolls the map while a marker is near an edge. Example: with a 1080-pixel-wide screen, a
	 * marker at x ≤ 108 scrolls left by 135 pixels and one at x ≥ 972 scrolls right by 135.
	 */
	@Override
	public void onMarkerDrag(Marker marker) {
		if (projection.toScreenLocation(marker.getPosition()).x <= ParameterStore
				.getScreenWidth((getThis())) / 10) {
			aMap.animateCamera(
					CameraUpdateFactory.scrollBy(
							-ParameterStore.getScreenWidth(getThis()) / 8, 0),
					300, this);
		}
		if (projection.toScreenLocation(marker.getPosition()).x >= ParameterStore
				.getScreenWidth((getThis())) * 9 / 10) {
			aMap.animateCamera(
					CameraUpdateFactory.scrollBy(
							ParameterStore.getScreenWidth(getThis()) / 8, 0),
					300, this);
		}
		// Vertical bands use the map height: for a 1600-pixel map, y between 0 and 200 scrolls up
		// by 266 pixels, and y between 1400 and 1600 scrolls down by 266.
		if (projection.toScreenLocation(marker.getPosition()).y <= (screenHeight-topOffset) / 8 && projection.toScreenLocation(marker.getPosition()).y>=0) {
			aMap.animateCamera(
					CameraUpdateFactory.scrollBy(0, -(screenHeight-topOffset) / 6),
					300, this);
		}
		if (projection.toScreenLocation(marker.getPosition()).y >= (screenHeight-topOffset) * 7 / 8 && projection.toScreenLocation(marker.getPosition()).y<=(screenHeight-topOffset)) {
			aMap.animateCamera(
					CameraUpdateFactory.scrollBy(0, (screenHeight-topOffset) / 6),
					300, this);
		}
	}
	
	@Override
	public void onMarkerDragEnd(Marker marker) {
		// Shows the dialog, then asks for the address within 100 m of the drop point;
		// onRegeocodeSearched closes the dialog and applies the result.
		if (loadingDialog!=null) {
			loadingDialog.show();
		}else {
			loadingDialog=new LoadingDialog(this, "处理中..");
		}
		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(marker
				.getPosition().latitude, marker.getPosition().longitude), 100,
				GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
		// The drop point becomes the camera target, so the redrawn route centres on it.
		targetLat = marker.getPosition().latitude;
		targetLng = marker.getPosition().longitude;
	}
	
	@Override
	public void onMarkerDragStart(Marker marker) {
		// Remembers which marker is moving, for onRegeocodeSearched.
		draggedMarker = marker;
		screenHeight = ParameterStore.getScreenHeight(getThis());
		// Measured at each drag start, so the edge bands follow the map's current height.
		topOffset = screenHeight - mapView.getHeight();
	}
	
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		
	}
	
	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
		// The dialog is closed whatever the result code.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (rCode == 0
				&& regeocodeResult != null
				&& regeocodeResult.getRegeocodeAddress() != null
				&& regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
			// Results are applied to the marker dragged since the last place was chosen. Any
			// marker other than the start marker is treated as the destination. Without such a
			// drag, the result only dismisses the dialog.
			if (draggedMarker != null) {
				if (draggedMarker.equals(startMarker)) {
					startAddress = formatAddress(regeocodeResult);
					startLat = draggedMarker.getPosition().latitude;
					startLng = draggedMarker.getPosition().longitude;
					startCityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
					ParameterStore.setOrigin(getThis(), startAddress);
					ParameterStore.setOriginLocation(getThis(), new GeoPoint(startLat, startLng));
					ParameterStore.setOriginCity(getThis(), startCityCode);
				}else {
					destAddress = formatAddress(regeocodeResult);
					destLat = draggedMarker.getPosition().latitude;
					destLng = draggedMarker.getPosition().longitude;
					destCityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
					ParameterStore.setDestination(getThis(), destAddress);
					ParameterStore.setDestinationLocation(getThis(), new GeoPoint(destLat, destLng));
					ParameterStore.setDestinationCity(getThis(), destCityCode);
				}
				// After the chosen end is updated and stored, the camera target is set, the route
				// is recomputed and the text rows are refreshed.
				targetLat = draggedMarker.getPosition().latitude;
				targetLng = draggedMarker.getPosition().longitude;
				calculateRoute();
				refreshAddressViews();
			}
		}		
	}
	
	/**
	 * Shortens the formatted address by removing the province, then the city, then the district
	 * prefix, each only if the previous one was removed. Example: "P" + "C" + "D" + "Road 1" with
	 * province "P", city "C" and district "D" becomes "Road 1"; if the address does not start with
	 * the province, it is returned whole.
	 */
	private String formatAddress(RegeocodeResult regeocodeResult) {
		String formatedAddress=regeocodeResult.getRegeocodeAddress().getFormatAddress();
		if (formatedAddress.startsWith(regeocodeResult.getRegeocodeAddress().getProvince())) {
			formatedAddress = formatedAddress.substring(regeocodeResult
					.getRegeocodeAddress().getProvince().length(),
					formatedAddress.length());
			if (formatedAddress.startsWith(regeocodeResult.getRegeocodeAddress().getCity())) {
				formatedAddress = formatedAddress.substring(regeocodeResult
						.getRegeocodeAddress().getCity().length(),
						formatedAddress.length());
				if (formatedAddress.startsWith(regeocodeResult.getRegeocodeAddress().getDistrict())) {
					formatedAddress = formatedAddress.substring(regeocodeResult
							.getRegeocodeAddress().getDistrict().length(),
							formatedAddress.length());
				}
			}
		}
		return formatedAddress;
	}
	
	/**
	 * Camera animation callbacks; nothing follows when an animation ends or is cancelled.
	 */
	@Override
	public void onCancel() {
	}
	
	@Override
	public void onFinish() {
		
	}
}
