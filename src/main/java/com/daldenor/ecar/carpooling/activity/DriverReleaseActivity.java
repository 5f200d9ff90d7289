/*
 * Lets a driver set a carpool trip's start point, destination, departure time, weekly repeat days,
 * seats and remark on a map, then sends it through a background task. Saved settings seed the
 * fields and the two draggable markers. Picking a place in another screen or dragging a marker
 * leads to a reverse geocode and a driving-route search, and the route result redraws the
 * polyline, moves the markers and recenters the camera. Coordinates of zero mean a point is not
 * yet known, and a route distance of zero means no route has arrived yet. Both are checked before
 * the trip can be submitted.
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
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.CancelableCallback;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMarkerDragListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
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
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import app.carpool.model.RoutePlanList;
import app.dialog.CounterDialog;
import app.dialog.NoteInputDialog;
import app.dialog.ToggleSelectDialog;
import app.geo.GeoPoint;
import com.daldenor.ecar.R;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.common.widget.ShareDialog;
import task.TaskListener;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.ParameterStore;

import java.text.ParseException;

public class DriverReleaseActivity extends BaseActivity implements View.OnClickListener,
        AMapLocationListener, CancelableCallback, OnInfoWindowClickListener, OnMarkerDragListener,
        LocationSource, OnGeocodeSearchListener, OnRouteSearchListener {
    private MapView mapView;
    private ImageButton locateButton;
    private ImageButton zoomInButton, zoomOutButton;
    private AMap aMap;
    /**
     * Both markers are draggable. onMarkerDragStart records which one is moving, and
     * onRegeocodeSearched uses that to decide whether the start or end fields get the new address.
     */
    private Marker startMarker, endMarker;
    private Marker draggedMarker;
    String startAddress, endAddress;
    private String departureDay;
    String departureMinute;
    String departureHour;
    /**
     * Set from the parsed departure string divided by 1000 in loadSavedSettings, or taken from the
     * time screen's "T" extra. A value of 0 blocks submission.
     */
    private long departureTime;
    LoadingDialog loadingDialog;
    private LinearLayout endPlaceLayout, startPlaceLayout, timeLayout, repeatLayout,
            seatLayout, priceLayout;
    private TextView endAddressView, startAddressView, timeView;
    TextView remarkView, seatView, repeatView;
    private double currentLongitude, currentLatitude;
    /**
     * Zero in either coordinate means the point is not set. The next-step checks and the delayed
     * route message in onWindowFocusChanged rely on that.
     */
    double startLongitude, startLatitude;
    double endLongitude, endLatitude;
    /**
     * A pending camera target for the next drawRoute. It is filled by a place pick or a marker
     * drop, and drawRoute resets it to zero once used so later routes center on their midpoint.
     */
    private double cameraLongitude, cameraLatitude;
    /**
     * firstLocate lets only the first location fix move the camera. cameraPending makes the first
     * window-focus event place the camera once.
     */
    private boolean firstLocate, cameraPending;
    private int screenHeight;
    /**
     * Set at drag start to the screen height minus the map view's height, so screenHeight minus
     * this offset equals the map's height for the edge-scroll bands.
     */
    private int titleBarOffset;
    String remark;
    /**
     * Raised after a place is picked and cleared by onDriveRouteSearched, which then plays the
     * drop animation on both markers.
     */
    private boolean needsRouteDraw;
    private Polyline routePolyline;
    /**
     * Sum of the step distances of the last drawn route. It stays 0 until a route result arrives,
     * and the next-step button refuses to submit while it is 0.
     */
    float routeDistance;
    private long routeDuration;
    private OnLocationChangedListener locationChangedListener;
    private LocationManagerProxy locationManager;
    private MyLocationStyle locationStyle;
    private PolylineOptions routeOptions;
    private DriveRouteQuery driveRouteQuery;
    private RouteSearch routeSearch;
    private GeocodeSearch geocodeSearch;
    private FromAndTo fromAndTo;
    ShareDialog shareDialog;
    private Projection projection;

    private TitleBar titleBar;
    private Handler mapHandler = new DriverReleaseHandler(this);
    private TaskListener taskCallback = new ReleaseCallback(this);
    String startCityCode, endCityCode;
    RoutePlanList releaseResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_release;
    }

    @Override
    protected void findView() {
        endPlaceLayout = (LinearLayout) findViewByID(R.id.releaseEndPlace);
        startPlaceLayout = (LinearLayout) findViewByID(R.id.releaseStartPlace);
        timeLayout = (LinearLayout) findViewByID(R.id.releaseTime);
        repeatLayout = (LinearLayout) findViewByID(R.id.releaseRepeat);
        seatLayout = (LinearLayout) findViewByID(R.id.releaseSeat);
        priceLayout = (LinearLayout) findViewByID(R.id.releasePrice);
        endAddressView = (TextView) findViewByID(R.id.destination);
        startAddressView = (TextView) findViewByID(R.id.origin);
        timeView = (TextView) findViewByID(R.id.departureTime);
        repeatView = (TextView) findViewByID(R.id.repeat);
        seatView = (TextView) findViewByID(R.id.carUsableSeat);
        remarkView = (TextView) findViewByID(R.id.remark);
        titleBar = (TitleBar) findViewByID(R.id.driverReleaseBar);
        locateButton = (ImageButton) findViewByID(R.id.locate);
        zoomInButton = (ImageButton) findViewByID(R.id.zoomIn);
        zoomOutButton = (ImageButton) findViewByID(R.id.zoomOut);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        this.setupListeners();
        this.loadSavedSettings();
        routeDuration = 0;
        startAddressView.setText(ParameterStore.getOrigin(getThis()));
        endAddressView.setText(ParameterStore.getDestination(getThis()));
        timeView.setText(departureHour + ":" + departureMinute);
        remarkView.setText(ParameterStore.getLastRemark(getThis()));
        seatView.setText(ParameterStore.getCarSeat(getThis()) + "");
        repeatView.setText(getRepeatText());
    }

    /**
     * Loads the persisted trip fields. A missing saved origin or destination leaves that point at
     * zero coordinates, which the rest of the class treats as unset.
     */
    private void loadSavedSettings() {
        departureHour = ParameterStore.getHour(this);
        departureMinute = ParameterStore.getMin(this);
        startAddress = ParameterStore.getOrigin(this);
        endAddress = ParameterStore.getDestination(this);
        startCityCode = ParameterStore.getOriginCity(this);
        endCityCode = ParameterStore.getDestinationCity(this);
        GeoPoint storedOrigin = ParameterStore.getOriginLocation(
                this);
        if (storedOrigin == null) {
            startLatitude = 0;
            startLongitude = 0;
        } else {
            startLatitude = storedOrigin.getLat();
            startLongitude = storedOrigin.getLng();
        }
        GeoPoint storedDestination = ParameterStore.getDestinationLocation(this);
        if (storedDestination == null) {
            endLatitude = 0;
            endLongitude = 0;
        } else {
            endLatitude = storedDestination.getLat();
            endLongitude = storedDestination.getLng();
        }
        // Picks the departure day by comparing the current hour and minute with the saved ones.
        // For example, if it is 14:30 now, 14:45 gives the today label, while 14:30 or 09:00 gives
        // the tomorrow label, because equal minutes count as already past.
        if (Integer.parseInt(DateUtil.formatHour(ParameterStore.getCurrentTime(this))) < Integer
                .parseInt(departureHour)) {
            departureDay = "今天";
        } else if (Integer.parseInt(DateUtil.formatHour(ParameterStore.getCurrentTime(this))) == Integer
                .parseInt(departureHour)) {
            if (Integer.parseInt(DateUtil.formatMinute(ParameterStore
                    .getCurrentTime(this))) < Integer.parseInt(departureMinute)) {
                departureDay = "今天";
            } else {
                departureDay = "明天";
            }
        } else {
            departureDay = "明天";
        }
        try {
            if (departureDay.equals("今天")) {
                // Builds a "yyyy-MM-dd HH-mm" string from today's date plus the saved hour and
                // minute, parses it and divides the result by 1000.
                departureTime = DateUtil.parseTimestamp(
                        DateUtil.formatDate(ParameterStore.getCurrentTime(this))
                                + " " + departureHour + "-" + departureMinute,
                        "yyyy-MM-dd HH-mm") / 1000;
            } else {
                // The tomorrow branch adds 86400 to the current time before formatting, so only
                // the date part moves forward and the hour and minute stay as saved.
                departureTime = DateUtil.parseTimestamp(
                        DateUtil.formatDate(ParameterStore.getCurrentTime(this)
                                + (long) 86400)
                                + " " + departureHour + "-" + departureMinute,
                        "yyyy-MM-dd HH-mm") / 1000;
            }
        } catch (ParseException e) {
            // On a parse failure, the stored current time is used as is instead of a parsed
            // departure time.
            e.printStackTrace();
            departureTime = ParameterStore.getCurrentTime(this);
        }
    }

    /**
     * Besides wiring click handlers, this resets the one-shot flags and seeds the current position
     * from the last saved fix or a fixed default. It then creates the map, so it must run after
     * findView.
     */
    private void setupListeners() {
        startPlaceLayout.setOnClickListener(this);
        endPlaceLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        repeatLayout.setOnClickListener(this);
        seatLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        titleBar = (TitleBar) findViewById(R.id.driverReleaseBar);
        titleBar.leftButton.setOnClickListener(this);
        titleBar.rightButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        remark = "";
        firstLocate = true;
        cameraPending = true;
        needsRouteDraw = false;
        GeoPoint lastLocation = ParameterStore.getLastLocation(this);
        if (lastLocation == null) {
            currentLatitude = 23.106734;
            currentLongitude = 113.324661;
        } else {
            currentLatitude = lastLocation.getLat();
            currentLongitude = lastLocation.getLng();
        }
        cameraLatitude = 0.0;
        cameraLongitude = 0.0;
        this.initMapIfNeeded();
        // Setting a second listener on the locate button replaces the activity as its click
        // handler.
        locateButton.setOnClickListener(new RecenterClickListener(this));
    }

    private void initMapIfNeeded() {
        if (aMap == null) {
            aMap = mapView.getMap();
            configureMap();
        }
    }

    /**
     * Registers the activity as location source, info-window, drag, route-search and geocode
     * listener, so every async result from the map services comes back to the methods below. The
     * projection is kept for the drag edge checks. Both markers are created at whatever the
     * coordinate fields hold when this runs, and a route result later moves them to the route's
     * endpoints.
     */
    private void configureMap() {
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.ic_map_user_location));
        locationStyle.strokeColor(Color.parseColor("#20ffffff"));
        locationStyle.radiusFillColor(Color.parseColor("#403dee98"));
        locationStyle.strokeWidth(0.1f);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationRotateAngle(180);
        aMap.setLocationSource(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setOnMarkerDragListener(this);
        projection = aMap.getProjection();
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        startMarker = aMap.addMarker(new MarkerOptions().draggable(true).position(new LatLng(startLatitude, startLongitude)));
        startMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.route_start_marker));
        endMarker = aMap.addMarker(new MarkerOptions().draggable(true).position(new LatLng(endLatitude, endLongitude)));
        endMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.route_end_marker));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (cameraPending) {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(currentLatitude, currentLongitude),
                    13, 30, 0)));
            this.refreshAddressViews();
            cameraPending = false;
            // Message 5 is posted to mapHandler after 800 ms only when both saved endpoints have
            // nonzero coordinates.
            if (startLatitude != 0 && endLatitude != 0 && startLongitude != 0 && endLongitude != 0) {
                mapHandler.sendEmptyMessageDelayed(5, 800);
            }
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
        // Stops location updates while the screen is paused. deactivate also clears the listener
        // so late fixes are ignored.
        this.deactivate();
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
        if (locationChangedListener != null && amapLocation != null) {
            locationChangedListener.onLocationChanged(amapLocation);
            currentLatitude = amapLocation.getLatitude();
            currentLongitude = amapLocation.getLongitude();
            ParameterStore.setLastLocation(this, new GeoPoint(currentLatitude, currentLongitude));
            ParameterStore.setCity(this, amapLocation.getCity());
            if (firstLocate) {
                moveToCurrentLocation();
                firstLocate = false;
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationUpdates(
                    "lbs", 5000, 10, this);
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        // Setting the field to null lets a later activate create a fresh proxy.
        locationManager = null;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == 0
                && result != null
                && result.getPaths() != null
                && result.getPaths().size() > 0) {
            drawRoute(result.getPaths().get(0));
            startMarker.setPosition(new LatLng(result.getStartPos().getLatitude(), result.getStartPos().getLongitude()));
            endMarker.setPosition(new LatLng(result.getTargetPos().getLatitude(), result.getTargetPos().getLongitude()));
            if (needsRouteDraw) {
                needsRouteDraw = false;
                bounceMarkerTo(startMarker, startMarker.getPosition().latitude, startMarker.getPosition().longitude);
                bounceMarkerTo(endMarker, endMarker.getPosition().latitude, endMarker.getPosition().longitude);
            }
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.nextStep:
                if (startAddress.equals("")) {
                    showToast("起点不能为空喔~");
                } else if (endAddress.equals("")) {
                    showToast("终点不能为空喔~");
                } else if (departureTime == 0) {
                    showToast("出发时间不能空喔~");
                } else if (startLatitude == 0) {
                    showToast("起点读取未成功~");
                } else if (endLatitude == 0) {
                    showToast("终点读取未成功~");
                } else if (!hasSelectedPeriod()) {
                    showToast("未选择周期喔~");
                } else if (routeDistance == 0) {
                    showToast("正在计算距离，请稍后再试~");
                } else if (!ParameterStore.isDriverReadTip(getThis())) {
                    openActivity(getThis(), CarpoolTipActivity.class, null, 8);
                } else {
                    submitRelease();
                }
                break;
            case R.id.locate:
                this.moveToCurrentLocation();
                break;
            case R.id.zoomIn:
                aMap.animateCamera(CameraUpdateFactory.zoomIn(),300,null);
                break;
            case R.id.zoomOut:
                aMap.animateCamera(CameraUpdateFactory.zoomOut(),300,null);
                break;
            // The place screen gets "PO" for the origin or "PD" for the destination and is
            // expected to return the same type, with result code 3, for onActivityResult to route
            // the pick.
            case R.id.releaseStartPlace:
                bundle = new Bundle();
                bundle.putString("type", "PO");
                openActivity(this, SetPlaceActivity.class, bundle, 4);
                break;
            case R.id.releaseEndPlace:
                bundle = new Bundle();
                bundle.putString("type", "PD");
                openActivity(this, SetPlaceActivity.class, bundle, 4);
                break;
            case R.id.releaseSeat:
                // The seat, remark and repeat dialogs each report back through a listener that
                // holds this activity.
                new CounterDialog(getThis(), new SeatCountListener(this));
                break;
            case R.id.releaseTime:
                bundle = new Bundle();
                bundle.putString("H", departureHour);
                bundle.putString("M", departureMinute);
                bundle.putString("D", departureDay);
                openActivity(this, SetTimeActivity.class, bundle, 6);
                break;
            case R.id.releasePrice:
                new NoteInputDialog(getThis(), new RemarkListener(this));
                break;
            case R.id.releaseRepeat:
                new ToggleSelectDialog(getThis(), new RouteSummaryCallback(this));
                break;
        }
    }

    /**
     * Returns true when at least one stored repeat day is selected. An empty array gives false.
     */
    private boolean hasSelectedPeriod() {
        boolean[] days = ParameterStore.getRepeatDays(this);
        boolean result = false;
        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Replaces any earlier polyline with a dotted one through every point of every step, and sums
     * the step distances and durations into the route fields. The start and end city codes come
     * from the first search city of the first and last steps, so a path with no steps, or a step
     * with no search city, throws an index error here.
     */
    private void drawRoute(DrivePath route) {
        if (routePolyline != null) {
            routePolyline.remove();
        }
        routeOptions = new PolylineOptions();
        routeOptions.color(getResources().getColor(R.color.light_green));
        routeOptions.setDottedLine(true);
        routeDistance = 0;
        routeDuration = 0;
        for (int i = 0; i < route.getSteps().size(); i++) {
            this.routeDistance = this.routeDistance + route.getSteps().get(i).getDistance();
            this.routeDuration = (long) (this.routeDuration + route.getSteps().get(i).getDuration());
            for (int j = 0; j < route.getSteps().get(i).getPolyline().size(); j++) {

                routeOptions.add(new LatLng(route.getSteps().get(i).getPolyline()
                        .get(j).getLatitude(), route.getSteps().get(i)
                        .getPolyline().get(j).getLongitude()));
            }
        }
        startCityCode = route.getSteps().get(0).getRouteSearchCityList().get(0).getSearchCitycode();
        endCityCode = route.getSteps().get(route.getSteps().size() - 1).getRouteSearchCityList().get(0).getSearchCitycode();
        routePolyline = aMap.addPolyline(routeOptions);
        CameraUpdate cameraUpdateRoute;
        // With no pending target, the camera goes to the middle point of the middle step. For
        // example, with 5 steps it uses step 2, and if that step has 9 points it uses point 4.
        // Zoom, tilt and bearing are kept from the current camera.
        if (cameraLatitude == 0) {
            cameraUpdateRoute = CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(new LatLng(route
                            .getSteps()
                            .get(route.getSteps().size() / 2)
                            .getPolyline()
                            .get(route.getSteps()
                                    .get(route.getSteps().size() / 2)
                                    .getPolyline().size() / 2).getLatitude(), route.getSteps()
                            .get(route.getSteps().size() / 2)
                            .getPolyline().get(route.getSteps()
                                    .get(route.getSteps().size() / 2)
                                    .getPolyline().size() / 2).getLongitude()), aMap.getCameraPosition().zoom, aMap.getCameraPosition().tilt, aMap.getCameraPosition().bearing));
        } else {
            cameraUpdateRoute = CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(new LatLng(cameraLatitude, cameraLongitude), aMap.getCameraPosition().zoom, aMap.getCameraPosition().tilt, aMap.getCameraPosition().bearing));
            cameraLatitude = 0.0;
            cameraLongitude = 0.0;
        }
        aMap.animateCamera(cameraUpdateRoute, 300, this);
    }

    /**
     * Branches on the result code alone, so any launched screen that returns a given code takes
     * that branch.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        switch (resultCode) {
            case 2:
                this.submitRelease();
                break;
            case 3:
                // "NONE" in the address extra means nothing was picked, so the stored place and
                // the route stay as they were. The reverse geocode below still runs on the start
                // point, with no dragged marker for its result to update.
                if (!intent.getStringExtra("AD").equals("NONE")) {
                    // The picked coordinates also become the pending camera target, so the route
                    // drawn next centers on the new place rather than on the route midpoint.
                    if (intent.getStringExtra("type").equals("PO")) {
                        startAddress = intent.getStringExtra("AD");
                        startLatitude = intent.getDoubleExtra("PLA", 23.162876);
                        startLongitude = intent.getDoubleExtra("PLO", 113.358291);
                        startCityCode = intent.getStringExtra("PCC");
                        cameraLatitude = intent.getDoubleExtra("PLA", 23.162876);
                        cameraLongitude = intent.getDoubleExtra("PLO", 113.358291);
                        ParameterStore.setOrigin(getThis(), startAddress);
                        ParameterStore.setOriginLocation(getThis(), new GeoPoint(startLatitude, startLongitude));
                        ParameterStore.setOriginCity(getThis(), startCityCode);
                    } else {
                        endAddress = intent.getStringExtra("AD");
                        endLatitude = intent.getDoubleExtra("PLA", 23.162876);
                        endLongitude = intent.getDoubleExtra("PLO", 113.358291);
                        endCityCode = intent.getStringExtra("PCC");
                        cameraLatitude = intent.getDoubleExtra("PLA", 23.162876);
                        cameraLongitude = intent.getDoubleExtra("PLO", 113.358291);
                        ParameterStore.setDestination(getThis(), endAddress);
                        ParameterStore.setDestinationLocation(getThis(), new GeoPoint(endLatitude, endLongitude));
                        ParameterStore.setDestinationCity(getThis(), endCityCode);
                    }
                    // Flagging needsRouteDraw before the search makes the route result play the
                    // marker drop animation.
                    needsRouteDraw = true;
                    this.refreshAddressViews();
                    this.calculateRoute();
                }
                draggedMarker = null;
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(
                        startLatitude, startLongitude), 100, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);
                break;
            case 5:
                // The time screen returns the hour, minute, day label and a timestamp. Only the
                // hour and minute are persisted, so on the next launch the day is computed again
                // in loadSavedSettings.
                departureHour = intent.getStringExtra("H");
                departureMinute = intent.getStringExtra("M");
                departureDay = intent.getStringExtra("D");
                ParameterStore.setHour(getThis(), departureHour);
                ParameterStore.setMin(getThis(), departureMinute);
                departureTime = intent.getLongExtra("T", 0);
                timeView.setText(departureHour + ":" + departureMinute);
                break;
            case 40:
                shareDialog.close();
                returnToHome();
                break;
            case 42:
                showToast("分享失败");
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Animates to the latest known position with the same zoom and tilt as the initial camera. The
     * activity is the animation callback, whose methods do nothing.
     */
    final void moveToCurrentLocation() {
        CameraUpdate cameraUpdateRoute = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(new LatLng(
                        currentLatitude, currentLongitude), 13, 30, 0));
        aMap.animateCamera(cameraUpdateRoute, 300, this);
    }

    /**
     * The first call creates the loading dialog and later calls show the existing one. The search
     * uses drive mode 0 with no pass-through points or areas to avoid, and its result arrives in
     * onDriveRouteSearched from the current start and end fields.
     */
    final void calculateRoute() {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = new LoadingDialog(this, "处理中..");
        }
        fromAndTo = new FromAndTo(new LatLonPoint(startLatitude, startLongitude), new LatLonPoint(endLatitude, endLongitude));
        driveRouteQuery = new DriveRouteQuery(fromAndTo, 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    private void refreshAddressViews() {
        startAddressView.setText(startAddress);
        endAddressView.setText(endAddress);
        timeView.setText(departureHour + ":" + departureMinute);
    }

    /**
     * Finds a screen point 200 pixels above the target and converts it back to map coordinates as
     * the drop's starting position. After 200 ms it hands the target, that start, the interpolator
     * and the start time to MarkerMoveAnimator. x is passed as the latitude and y as the
     * longitude.
     */
    public void bounceMarkerTo(final Marker marker, final double x, final double y) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        Point startPoint = proj.toScreenLocation(new LatLng(x, y));
        startPoint.offset(0, -200);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final AnticipateInterpolator interpolator = new AnticipateInterpolator();
        handler.postDelayed(new MarkerMoveAnimator(this, start, interpolator, y, startLatLng, x, marker, handler), 200);
    }

    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        if (projection.toScreenLocation(marker.getPosition()).x <= ParameterStore.getScreenWidth(this) / 10) {
            aMap.animateCamera(CameraUpdateFactory.scrollBy(-ParameterStore.getScreenWidth(this) / 8, 0),300, this);
        }
        if (projection.toScreenLocation(marker.getPosition()).x >= ParameterStore.getScreenWidth(this) * 9 / 10) {
            aMap.animateCamera(CameraUpdateFactory.scrollBy(ParameterStore.getScreenWidth(this) / 8, 0),300, this);
        }
        if (projection.toScreenLocation(marker.getPosition()).y <= (screenHeight - titleBarOffset) / 8 && projection.toScreenLocation(marker.getPosition()).y >= 0) {
            aMap.animateCamera(CameraUpdateFactory.scrollBy(0, -(screenHeight - titleBarOffset) / 6),300, this);
        }
        if (projection.toScreenLocation(marker.getPosition()).y >= (screenHeight - titleBarOffset) * 7 / 8 && projection.toScreenLocation(marker.getPosition()).y <= screenHeight - titleBarOffset) {
            aMap.animateCamera(CameraUpdateFactory.scrollBy(0, (screenHeight - titleBarOffset) / 6),300, this);
        }
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = new LoadingDialog(this, "处理中..");
        }
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(
                marker.getPosition().latitude, marker.getPosition().longitude), 100, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
        cameraLatitude = marker.getPosition().latitude;
        cameraLongitude = marker.getPosition().longitude;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        // The dragged marker is remembered until a reverse geocode answers. The screen and map
        // heights are measured here because the edge checks during the drag need them.
        draggedMarker = marker;
        screenHeight = ParameterStore.getScreenHeight(this);
        titleBarOffset = screenHeight - mapView.getHeight();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int errorCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int errorCode) {
        // Dismissed before the error check so the dialog closes even when the reverse geocode
        // fails. A place pick before any route or drag has made no dialog yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (errorCode == 0) {
            if (regeocodeResult != null
                    && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress()
                    .getFormatAddress() != null) {
                // draggedMarker is set by onMarkerDragStart and cleared by a place pick, so a
                // reverse geocode started from a place pick changes nothing here.
                if (draggedMarker != null) {
                    // The endpoint is chosen by comparing the dragged marker with startMarker. Any
                    // other marker updates the destination.
                    if (draggedMarker.equals(startMarker)) {
                        startAddress = extractDetailAddress(regeocodeResult);
                        startLatitude = draggedMarker.getPosition().latitude;
                        startLongitude = draggedMarker.getPosition().longitude;
                        startCityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                        ParameterStore.setOrigin(getThis(), startAddress);
                        ParameterStore.setOriginLocation(getThis(), new GeoPoint(startLatitude, startLongitude));
                        ParameterStore.setOriginCity(getThis(), startCityCode);
                    } else {
                        endAddress = extractDetailAddress(regeocodeResult);
                        endLatitude = draggedMarker.getPosition().latitude;
                        endLongitude = draggedMarker.getPosition().longitude;
                        endCityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                        ParameterStore.setDestination(getThis(), endAddress);
                        ParameterStore.setDestinationLocation(getThis(), new GeoPoint(endLatitude, endLongitude));
                        ParameterStore.setDestinationCity(getThis(), endCityCode);

                    }
                    cameraLatitude = draggedMarker.getPosition().latitude;
                    cameraLongitude = draggedMarker.getPosition().longitude;
                    // The new endpoint goes into both the fields and the saved settings before the
                    // new route is requested.
                    this.calculateRoute();
                    this.refreshAddressViews();
                }

            }
        }
    }

    /**
     * Strips the province, then the city, then the district from the front of the formatted
     * address, each step only when the one before it matched. For example, "ProvCityDistStreet 1"
     * with those three parts gives "Street 1". If the province is not at the start, the full
     * address is returned.
     */
    private String extractDetailAddress(RegeocodeResult regeocodeResult) {
        String temp = regeocodeResult.getRegeocodeAddress()
                .getFormatAddress();
        if (temp.startsWith(regeocodeResult.getRegeocodeAddress()
                .getProvince())) {
            temp = temp.substring(regeocodeResult.getRegeocodeAddress()
                            .getProvince().length(),
                    temp.length());
            if (temp.startsWith(regeocodeResult.getRegeocodeAddress()
                    .getCity())) {
                temp = temp.substring(regeocodeResult.getRegeocodeAddress()
                        .getCity().length(), temp.length());
                if (temp.startsWith(regeocodeResult.getRegeocodeAddress()
                        .getDistrict())) {
                    temp = temp.substring(regeocodeResult.getRegeocodeAddress()
                            .getDistrict().length(), temp.length());
                }
            }
        }
        return temp;
    }


    /**
     * onCancel and onFinish are the animation callbacks for the camera moves that pass this
     * activity, and they do nothing.
     */
    public void onCancel() {
    }

    public void onFinish() {
    }

    /**
     * Joins the selected days' characters after the leading one with the separator. For example,
     * days 0 and 2 selected give "每一、三". With no day selected it returns an empty string.
     */
    final String getRepeatText() {
        String repeatText = "每";
        boolean[] selectedDays = ParameterStore.getRepeatDays(this);
        boolean isFirstDay = true;
        for (int i = 0; i < selectedDays.length; i++) {
            if (isFirstDay) {
                if (selectedDays[i]) {
                    repeatText = repeatText + weekdayName(i);
                    isFirstDay = false;
                }
            } else {
                if (selectedDays[i]) {
                    repeatText = repeatText + "、" + weekdayName(i);
                }
            }
        }
        return isFirstDay ? "" : repeatText;
    }

    /**
     * Maps indexes 0 through 6 to the weekday characters, starting from Monday. Any other index
     * gets the same character as index 0.
     */
    private String weekdayName(int i) {
        switch (i) {
            case 0:
                return "一";
            case 1:
                return "二";
            case 2:
                return "三";
            case 3:
                return "四";
            case 4:
                return "五";
            case 5:
                return "六";
            case 6:
                return "日";
            default:
                return "一";
        }
    }

    /**
     * Lists the selected days as 1-based numbers separated by commas. For example, [true, false,
     * true] gives "1,3", and no selection gives an empty string.
     */
    String formatWeekdays(boolean[] selectedDays) {
        String str = "";
        for (int i = 0; i < selectedDays.length; i++) {
            if (selectedDays[i]) {
                if (str.equals("")) {
                    str = str + (i + 1);
                } else {
                    str = str + "," + (i + 1);
                }
            }
        }
        return str;
    }

    /**
     * Opens FirstActivity with extra "m" set to 11. CLEAR_TOP removes activities stacked above an
     * existing instance, and then this screen finishes.
     */
    final void returnToHome() {
        Intent intent = new Intent(getThis(),
                FirstActivity.class);
        intent.putExtra("m", 11);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a new ReleaseTask each time, because an async task can run only once. Its outcome is
     * delivered to taskCallback.
     */
    private void submitRelease() {
        ReleaseTask releaseTask = new ReleaseTask(this);
        releaseTask.setListener(taskCallback);
        releaseTask.execute();
    }
}
