/*
 * Lets a driver set up a single carpool ride on an AMap map: origin, destination, departure time,
 * seat count and remark, then submits it. Values saved in ParameterStore fill the fields at start.
 * A place picked in another activity, or a dragged start or end marker, updates that side, saves
 * it, and starts an asynchronous drive-route search. The route result draws a dotted polyline,
 * snaps both markers to the route ends and animates the camera. Reverse geocoding turns a dropped
 * marker's position into a shortened address, and draggingMarker, set when a drag starts, decides
 * which side that address updates. Location fixes arrive through the LocationSource
 * activate/deactivate pair and keep the recentre position current.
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
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import com.daldenor.ecar.R;
import com.daldenor.ecar.common.activity.FirstActivity;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.common.view.TitleBar;
import com.daldenor.ecar.common.widget.LoadingDialog;
import com.daldenor.ecar.common.widget.ShareDialog;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.ParameterStore;
import app.geo.GeoPoint;
import app.carpool.model.ApiRequest;
import app.dialog.CounterDialog;
import app.dialog.NoteInputDialog;
import task.TaskListener;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * The one activity instance receives every map, location, geocoder and route-search callback, and
 * several of those callbacks are empty. The fields without a private modifier are package-private,
 * so helper classes in the same package that are built with this activity, such as the listeners
 * and the release task, can read or set them.
 */
public class DriverSingleReleaseActivity extends BaseActivity implements
        OnClickListener, AMapLocationListener, CancelableCallback,
        OnInfoWindowClickListener, OnMarkerDragListener, LocationSource,
        OnGeocodeSearchListener, OnRouteSearchListener {

    private TitleBar titleBar;
    private LinearLayout startPlaceLayout, endPlaceLayout, timeLayout,
            dateLayout, repeatLayout;
    TextView seatView, remarkView;
    private TextView startPlaceText, endPlaceText, timeText;

    private MapView mapView;
    /**
     * Device position used for recentring. It starts from the last stored location, or from fixed
     * coordinates when none is stored, and each location fix overwrites it.
     */
    private double latitude, longitude;
    /**
     * Point the camera moves to after the next route is drawn. Zero means no target, so drawRoute
     * centres on the middle of the route instead and then resets these to zero after use.
     */
    private double targetLatitude, targetLongitude;
    private AMap aMap;
    private MyLocationStyle locationStyle;
    private ImageButton recenterButton, zoomControllerIn, zoomControllerOut;
    private GeocodeSearch geocodeSearch;
    private RouteSearch routeSearch;
    private PolylineOptions routeOptions;
    private Polyline routePolyline;
    private RouteSearch.FromAndTo fromAndTo;
    private DriveRouteQuery driveQuery;
    private Marker startMarker, endMarker, draggingMarker;
    /**
     * Sum of the step distances of the last drawn route. drawRoute resets it to zero before
     * adding.
     */
    float distance;
    /**
     * Captured once in setupMap and reused by the edge checks in onMarkerDrag.
     */
    private Projection projection;
    /**
     * Both are set in onMarkerDragStart. Their difference is the map view's height in pixels.
     */
    private int statusBarHeight, screenHeight;

    LoadingDialog loadingDialog;
    ShareDialog shareDialog;
    ApiRequest releaseResponse;

    String remarks;
    private String hour, minute, dayLabel;
    /**
     * Zero in either coordinate means the point was never loaded. Submission checks the latitudes,
     * and onWindowFocusChanged requires all four to be non-zero before it posts its delayed
     * message.
     */
    double startLatitude, startLongitude, endLatitude, endLongitude;
    String startAddress, endAddress;
    String startCityCode, endCityCode;
    /**
     * Departure time. The parse-failure fallback assigns ParameterStore.getCurrentTime, which
     * computeDepartureTimestamp multiplies by 1000 to build a Date. A value of zero blocks
     * submission.
     */
    long departureTime;
    /**
     * firstLocation lets only the first fix move the camera. needsInitialCamera makes the first
     * window focus run its setup once. routeNeedsRefresh is set by a place pick so that the next
     * route result drops the markers in.
     */
    private boolean firstLocation, needsInitialCamera, routeNeedsRefresh;

    /**
     * Created lazily in activate and destroyed and nulled in deactivate. A null locationListener
     * also stops onLocationChanged from forwarding fixes or storing them.
     */
    private LocationManagerProxy locationManager;
    private LocationSource.OnLocationChangedListener locationListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carpooling_drive_single_release;
    }

    @Override
    protected void findView() {
        endPlaceLayout = findViewByID(R.id.layout_PD);
        startPlaceLayout = findViewByID(R.id.layout_PO);
        timeLayout = findViewByID(R.id.layout_time);
        dateLayout = findViewByID(R.id.layout_date);
        repeatLayout = findViewByID(R.id.layout_repeat);
        endPlaceText = findViewByID(R.id.tv_PD);
        startPlaceText = findViewByID(R.id.tv_PO);
        timeText = findViewByID(R.id.tv_time);
        seatView = findViewByID(R.id.tv_date);
        remarkView = findViewByID(R.id.tv_repeat);
        titleBar = findViewByID(R.id.title_bar);
        recenterButton = findViewByID(R.id.ibtn_recenter);

        zoomControllerIn = findViewByID(R.id.ibtn_zoom_controller_in);
        zoomControllerOut = findViewByID(R.id.ibtn_zoom_controller_out);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // mapView.onCreate must run before bindListeners, because bindListeners reaches
        // initMapIfNeeded, which calls getMap and adds the markers.
        mapView = (MapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        // bindListeners sets up the map and the default camera position before loadSavedPlaces
        // reads the saved places and time, so the markers are created at the start and end
        // coordinates as they stand at that moment.
        bindListeners();
        loadSavedPlaces();

        startPlaceText.setText(ParameterStore.getOrigin(getThis()));
        endPlaceText.setText(ParameterStore.getDestination(getThis()));
        // dayLabel, hour and minute come from loadSavedPlaces, which must run first or the text
        // contains "null".
        timeText.setText(dayLabel + " " + hour + ":" + minute);
        remarkView.setText(ParameterStore.getLastRemark(getThis()));
        seatView.setText("" + ParameterStore.getCarSeat(getThis()));
    }

    /**
     * Reads the persisted origin, destination, city codes and time. A missing location becomes
     * 0,0, which the rest of the class treats as not loaded.
     */
    private void loadSavedPlaces() {
        hour = ParameterStore.getHour(this);
        minute = ParameterStore.getMin(this);
        startAddress = ParameterStore.getOrigin(this);
        endAddress = ParameterStore.getDestination(this);
        startCityCode = ParameterStore.getOriginCity(this);
        endCityCode = ParameterStore.getDestinationCity(this);

        GeoPoint startLoc = ParameterStore.getOriginLocation(this);
        if (startLoc == null) {
            startLatitude = 0;
            startLongitude = 0;
        } else {
            startLatitude = startLoc.getLat();
            startLongitude = startLoc.getLng();
        }
        GeoPoint endLoc = ParameterStore.getDestinationLocation(this);
        if (endLoc == null) {
            endLatitude = 0;
            endLongitude = 0;
        } else {
            endLatitude = endLoc.getLat();
            endLongitude = endLoc.getLng();
        }

        // The departure is today while the chosen time is still ahead of the current time
        if (Integer.parseInt(DateUtil.formatHour(ParameterStore
                .getCurrentTime(this))) < Integer.parseInt(hour)) {
            dayLabel = "\u4eca\u5929";
        } else if (Integer.parseInt(DateUtil.formatHour(ParameterStore
                .getCurrentTime(this))) == Integer.parseInt(hour)) {
            // When the hours are equal the minutes decide. An equal minute counts as already past.
            // Example: at 14:30, a saved time of 14:45 gets the first label, while 14:30 gets the
            // other one.
            if (Integer.parseInt(DateUtil.formatMinute(ParameterStore
                    .getCurrentTime(this))) < Integer.parseInt(minute)) {
                dayLabel = "\u4eca\u5929";
            } else {
                dayLabel = "\u660e\u5929";
            }
        } else {
            // A saved hour earlier than the current hour always gets the other label.
            dayLabel = "\u660e\u5929";
        }

        // Builds a "yyyy-MM-dd HH-mm" string and divides the parsed result by 1000. Example: hour
        // "08" and minute "05" give "<date> 08-05".
        try {
            if (dayLabel.equals("\u4eca\u5929")) {
                departureTime = DateUtil.parseTimestamp(
                        DateUtil.formatDate(ParameterStore
                                .getCurrentTime(this))
                                + " "
                                + hour
                                + "-"
                                + minute, "yyyy-MM-dd HH-mm") / 1000;
            } else {
                // For the other label, the current time is advanced by 86400 before the date is
                // formatted. That is one day if the stored time is in seconds, which is how
                // computeDepartureTimestamp treats it.
                departureTime = DateUtil
                        .parseTimestamp(
                                DateUtil.formatDate(ParameterStore
                                        .getCurrentTime(this) + 86400)
                                        + " " + hour + "-" + minute,
                                "yyyy-MM-dd HH-mm") / 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // If parsing fails, the current time is used instead, so this path never leaves
            // departureTime at zero.
            departureTime = ParameterStore.getCurrentTime(this);
        }
    }

    /**
     * Besides wiring the click listeners, resets the per-session flags, chooses the initial camera
     * coordinates and builds the map.
     */
    private void bindListeners() {
        startPlaceLayout.setOnClickListener(this);
        endPlaceLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        repeatLayout.setOnClickListener(this);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.backButton.setOnClickListener(this);
        titleBar.rightButton.setOnClickListener(this);

        recenterButton.setOnClickListener(this);
        zoomControllerIn.setOnClickListener(this);
        zoomControllerOut.setOnClickListener(this);

        remarks = "";
        firstLocation = true;
        needsInitialCamera = true;
        routeNeedsRefresh = false;

        GeoPoint curLoc = ParameterStore.getLastLocation(this);
        if (curLoc == null) {
            // Fixed fallback coordinates, used only when no last location has been stored.
            latitude = 23.106734;
            longitude = 113.324661;
        } else {
            latitude = curLoc.getLat();
            longitude = curLoc.getLng();
        }
        // A zero target makes the first drawn route centre on its own middle.
        targetLatitude = 0;
        targetLongitude = 0;

        initMapIfNeeded();
        // setOnClickListener keeps only the last listener set, so this listener takes over the
        // recenter button from the activity's own onClick.
        recenterButton.setOnClickListener(new SingleRecenterClickListener(this));
    }

    /**
     * Builds the map only once, while aMap is still null.
     */
    private void initMapIfNeeded() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMap();
        }
    }

    /**
     * Styles the my-location dot, makes the activity the location source and the drag,
     * info-window, route and geocode listener, and adds draggable start and end markers.
     */
    private void setupMap() {
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.drive_create_icon_center));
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
        // Stored so that onMarkerDrag can convert marker positions to screen pixels.
        projection = aMap.getProjection();
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        startMarker = aMap.addMarker(new MarkerOptions().draggable(true)
                .position(new LatLng(startLatitude, startLongitude)));
        startMarker.setIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.drive_create_icon_start));
        endMarker = aMap.addMarker(new MarkerOptions().draggable(true)
                .position(new LatLng(endLatitude, endLongitude)));
        endMarker.setIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.drive_create_icon_end));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs only on the first focus, when the map view has its size. It sets the camera to zoom
        // 13, tilt 30, bearing 0. Message 5 is posted to ReleaseMessageHandler after 800 ms only
        // when all four route coordinates are non-zero.
        if (needsInitialCamera) {
            aMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(new LatLng(latitude,
                            longitude), 13, 30, 0)));

            refreshPlaceTexts();

            needsInitialCamera = false;
            if (startLatitude != 0 && endLatitude != 0 && startLongitude != 0
                    && endLongitude != 0)
                messageHandler.sendEmptyMessageDelayed(5, 800);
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
        // Stops location updates and drops the map's listener while the activity is paused.
        deactivate();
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

    /**
     * Left empty. These android.location callbacks are part of the listener interface the class
     * implements.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Forwards a fix to the map only while activated. It saves the position and city, and only the
     * first fix after start moves the camera.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (locationListener != null && location != null) {
            locationListener.onLocationChanged(location);
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            ParameterStore.setLastLocation(this, new GeoPoint(latitude,
                    longitude));
            ParameterStore.setCity(this, location.getCity());
            if (firstLocation) {
                moveCameraToCurrent();
                firstLocation = false;
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationUpdates(
                    LocationProviderProxy.AMapNetwork, 5000, 10, this);
        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        locationManager = null;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Only rCode 0 with at least one path is used, and only the first path is drawn. The
        // markers snap to the start and target positions of the result.
        if (rCode == 0) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                drawRoute(result.getPaths().get(0));
                startMarker.setPosition(new LatLng(result.getStartPos()
                        .getLatitude(), result.getStartPos().getLongitude()));
                endMarker.setPosition(new LatLng(result.getTargetPos()
                        .getLatitude(), result.getTargetPos().getLongitude()));

                // After a place pick, both markers are animated to their own current positions,
                // which makes each one drop in from above.
                if (routeNeedsRefresh) {
                    routeNeedsRefresh = false;
                    animateMarkerTo(startMarker, startMarker.getPosition().latitude,
                            startMarker.getPosition().longitude);
                    animateMarkerTo(endMarker, endMarker.getPosition().latitude,
                            endMarker.getPosition().longitude);
                }
            }
        }
        // Dismissed whatever the outcome. This relies on searchRoute having created loadingDialog
        // before the query started.
        loadingDialog.dismiss();
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.tv_button:
                // Validate the release before submitting it
                if (startAddress.equals(""))
                    showToast("\u8d77\u70b9\u4e0d\u80fd\u4e3a\u7a7a\u5594~");
                else if (endAddress.equals(""))
                    showToast("\u7ec8\u70b9\u4e0d\u80fd\u4e3a\u7a7a\u5594~");
                else if (departureTime == 0)
                    showToast("\u51fa\u53d1\u65f6\u95f4\u4e0d\u80fd\u7a7a\u5594~");
                else if (startLatitude == 0)
                    showToast("\u8d77\u70b9\u8bfb\u53d6\u672a\u6210\u529f~");
                else if (endLatitude == 0)
                    showToast("\u7ec8\u70b9\u8bfb\u53d6\u672a\u6210\u529f~");
                else {
                    // The first check that fails shows its toast and stops. Only latitudes are
                    // checked for the points. If the driver has not read the tip,
                    // CarpoolTipActivity opens with request code 8, and onActivityResult submits
                    // when the result code is 2.
                    if (!ParameterStore.isDriverReadTip(getThis()))
                        openActivity(getThis(), CarpoolTipActivity.class, null,
                                8);
                    else
                        submitRelease();
                }
                break;
            case R.id.ibtn_recenter:
                moveCameraToCurrent();
                break;
            case R.id.ibtn_zoom_controller_out:
                // Both zoom buttons animate over 300 ms with no callback.
                aMap.animateCamera(CameraUpdateFactory.zoomOut(), 300, null);
                break;
            case R.id.ibtn_zoom_controller_in:
                aMap.animateCamera(CameraUpdateFactory.zoomIn(), 300, null);
                break;
            case R.id.layout_PO:
                // The "type" value is read back from the result in onActivityResult, where "PO"
                // selects the origin and any other value selects the destination.
                Bundle boorOrigin = new Bundle();
                boorOrigin.putString("type", "PO");
                openActivity(this, SetPlaceActivity.class, boorOrigin,
                        4);
                break;
            case R.id.layout_PD:
                Bundle boorDestination = new Bundle();
                boorDestination.putString("type", "PD");
                openActivity(this, SetPlaceActivity.class, boorDestination,
                        4);
                break;
            case R.id.layout_time:
                // Passes the current hour, minute and day label. Result code 5 returns them along
                // with "T".
                Bundle bundleTime = new Bundle();
                bundleTime.putString("H", hour);
                bundleTime.putString("M", minute);
                bundleTime.putString("D", dayLabel);
                openActivity(this, SetTimeActivity.class, bundleTime,
                        6);
                break;
            case R.id.layout_date:
                // The seat-count and remark dialogs report back through listener objects that hold
                // this activity.
                new CounterDialog(
                        getThis(), new SingleSeatCountListener(this));
                break;
            case R.id.layout_repeat:
                new NoteInputDialog(getThis(), new SingleRemarkListener(
                        this));
                break;
        }
    }

    /**
     * Returns true if any stored repeat flag is set. An empty array gives false.
     */
    private boolean hasRepeatDay() {
        boolean[] repeats = ParameterStore.getRepeatDays(this);
        boolean hasRepeat = false;
        for (int i = 0; i < repeats.length; i++) {
            if (repeats[i])
                hasRepeat = true;
        }
        return hasRepeat;
    }

    /**
     * Replaces the previous polyline with a dotted one made from all step points in order, and
     * adds up the step distances. The city codes are taken from the first search city of the first
     * step and of the last step, so at least one step with a non-empty city list is expected.
     */
    private void drawRoute(DrivePath drivePath) {
        if (routePolyline != null)
            routePolyline.remove();
        routeOptions = new PolylineOptions();
        routeOptions.color(getResources().getColor(
                R.color.carpooling_color_2nd));
        routeOptions.setDottedLine(true);
        distance = 0;
        for (int i = 0; i < drivePath.getSteps().size(); i++) {
            distance += drivePath.getSteps().get(i).getDistance();
            for (int k = 0; k < drivePath.getSteps().get(i).getPolyline()
                    .size(); k++) {
                routeOptions.add(new LatLng(drivePath.getSteps().get(i)
                        .getPolyline().get(k).getLatitude(), drivePath
                        .getSteps().get(i).getPolyline().get(k).getLongitude()));
            }
        }
        startCityCode = drivePath.getSteps().get(0)
                .getRouteSearchCityList().get(0).getSearchCitycode();
        endCityCode = drivePath.getSteps()
                .get(drivePath.getSteps().size() - 1)
                .getRouteSearchCityList().get(0).getSearchCitycode();
        routePolyline = aMap.addPolyline(routeOptions);
        CameraUpdate cu;

        // Without a target point, center on the middle of the route
        if (targetLatitude == 0) {
            // The middle point is the middle polyline point of the middle step. Example: with 5
            // steps, step index 2 is used, and if it has 7 points, point index 3 is used. Zoom,
            // tilt and bearing stay as they are.
            cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng((drivePath.getSteps()
                            .get(drivePath.getSteps().size() / 2).getPolyline()
                            .get(drivePath.getSteps()
                                    .get(drivePath.getSteps().size() / 2)
                                    .getPolyline().size() / 2).getLatitude()),
                            (drivePath.getSteps()
                                    .get(drivePath.getSteps().size() / 2)
                                    .getPolyline()
                                    .get(drivePath
                                            .getSteps()
                                            .get(drivePath.getSteps().size() / 2)
                                            .getPolyline().size() / 2)
                                    .getLongitude())), aMap.getCameraPosition().zoom,
                    aMap.getCameraPosition().tilt,
                    aMap.getCameraPosition().bearing));
        } else {
            cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(targetLatitude, targetLongitude), aMap
                    .getCameraPosition().zoom, aMap.getCameraPosition().tilt,
                    aMap.getCameraPosition().bearing));
            // Cleared so that a later route without a new target centres on its middle.
            targetLatitude = 0;
            targetLongitude = 0;
        }

        // The camera callback is this activity, whose onFinish and onCancel do nothing.
        aMap.animateCamera(cu, 300, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode alone. requestCode is only passed on to super.
        switch (resultCode) {
            case 5:
                hour = data.getStringExtra("H");
                minute = data.getStringExtra("M");
                dayLabel = data.getStringExtra("D");
                ParameterStore.setHour(getThis(), hour);
                ParameterStore.setMin(getThis(), minute);
                // If "T" is missing, departureTime becomes 0, which blocks submission.
                departureTime = data.getLongExtra("T", 0);
                timeText.setText(dayLabel + " " + hour + ":" + minute);
                break;
            case 3:
                // "NONE" means no place was chosen, so nothing changes. The reverse geocode below
                // still runs for the current origin either way, and changes no place.
                if (!data.getStringExtra("AD").equals("NONE")) {
                    if (data.getStringExtra("type").equals("PO")) {
                        startAddress = data.getStringExtra("AD");
                        // If "PLA" or "PLO" is missing, the fixed fallback coordinates are used.
                        startLatitude = data.getDoubleExtra("PLA", 23.162876);
                        startLongitude = data.getDoubleExtra("PLO", 113.358291);
                        startCityCode = data.getStringExtra("PCC");
                        // The target is the picked point, so the camera moves there once the route
                        // is drawn.
                        targetLatitude = data.getDoubleExtra("PLA", 23.162876);
                        targetLongitude = data.getDoubleExtra("PLO", 113.358291);
                        ParameterStore.setOrigin(getThis(), startAddress);
                        ParameterStore.setOriginLocation(getThis(), new GeoPoint(startLatitude, startLongitude));
                        ParameterStore.setOriginCity(getThis(), startCityCode);
                    } else {
                        endAddress = data.getStringExtra("AD");
                        endLatitude = data.getDoubleExtra("PLA", 23.162876);
                        endLongitude = data.getDoubleExtra("PLO", 113.358291);
                        endCityCode = data.getStringExtra("PCC");
                        targetLatitude = data.getDoubleExtra("PLA", 23.162876);
                        targetLongitude = data.getDoubleExtra("PLO", 113.358291);
                        ParameterStore.setDestination(getThis(), endAddress);
                        ParameterStore.setDestinationLocation(getThis(),
                                new GeoPoint(endLatitude, endLongitude));
                        ParameterStore.setDestinationCity(getThis(), endCityCode);
                    }
                    // Marks the next route result to animate the markers in, shows the new
                    // addresses and requests a new route.
                    routeNeedsRefresh = true;
                    refreshPlaceTexts();
                    searchRoute();
                }
                // This lookup clears draggingMarker, so onRegeocodeSearched applies its result to
                // no marker's side, even after an earlier drag. A 100 m radius is used.
                draggingMarker = null;
                // Queries with a 100 m radius around the current origin.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(startLatitude,
                        startLongitude), 100, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
                break;
            case 2:
                submitRelease();
                break;
            case 40:
                // Result 40 closes the share dialog and returns to the home screen. Result 42 only
                // shows a toast.
                shareDialog.closeDialog();
                goToHome();
                break;
            case 42:
                showToast("\u5206\u4eab\u5931\u8d25");
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Centres on the last known position at zoom 13, tilt 30 and bearing 0 over 300 ms.
     */
    final void moveCameraToCurrent() {
        CameraUpdate cu = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(new LatLng(latitude,
                        longitude), 13, 30, 0));
        aMap.animateCamera(cu, 300, this);
    }

    /**
     * Shows a new loading dialog, which onDriveRouteSearched dismisses, and starts an asynchronous
     * drive query from start to end with mode 0, no pass-by points and no avoid areas.
     */
    final void searchRoute() {
        loadingDialog = new LoadingDialog(getThis(), "\u5904\u7406\u4e2d..");
        fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startLatitude,
                startLongitude), new LatLonPoint(endLatitude, endLongitude));
        driveQuery = new DriveRouteQuery(fromAndTo, 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(driveQuery);
    }

    private void refreshPlaceTexts() {
        startPlaceText.setText(startAddress);
        endPlaceText.setText(endAddress);
        timeText.setText(dayLabel + " " + hour + ":" + minute);
    }

    /**
     * Starts the marker 200 screen pixels above the target, projected back to a map position.
     * After a 200 ms delay it moves the marker toward the target over 300 ms, reposting every 10
     * ms.
     */
    public void animateMarkerTo(final Marker marker, final double lat,
                                final double lng) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        Point startPoint = proj.toScreenLocation(new LatLng(lat, lng));
        // A negative y offset moves the point up the screen.
        startPoint.offset(0, -200);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);

        final AnticipateInterpolator interpolator = new AnticipateInterpolator();
        // Drop the marker from 200 pixels above its position
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Example: 150 ms after the start the input is 0.5. AnticipateInterpolator first
                // gives negative values, so the marker rises slightly before it falls. An input of
                // 1 gives t = 1, which puts the marker exactly on the target and ends the
                // reposting.
                float t = interpolator.getInterpolation(Math.min(1f, (float) elapsed / 300));
                double currentLng = t * lng + (1 - t) * startLatLng.longitude;
                double currentLat = t * lat + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(currentLat, currentLng));

                if (t < 1.0)
                    handler.postDelayed(this, 10);
            }
        }, 200);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
    }

    // Scrolls the map when the dragged marker gets close to an edge
    @Override
    public void onMarkerDrag(Marker marker) {
        // Runs on every drag callback, so the map keeps scrolling while the marker is held near an
        // edge. Example: on a 1080 px wide screen, x at or below 108 scrolls by 135 px, and x at
        // or above 972 scrolls the other way.
        if (projection.toScreenLocation(marker.getPosition()).x <= ParameterStore
                .getScreenWidth(this) / 10) {
            aMap.animateCamera(CameraUpdateFactory.scrollBy(
                    (-ParameterStore.getScreenWidth(this)) / 8, 0), 300, this);
        }

        if (projection.toScreenLocation(marker.getPosition()).x >= ParameterStore
                .getScreenWidth(this) * 9 / 10) {
            aMap.animateCamera(CameraUpdateFactory.scrollBy(
                    (ParameterStore.getScreenWidth(this)) / 8, 0), 300, this);
        }

        // screenHeight and statusBarHeight are set when the drag starts, so that their
        // difference is the map's height.
        if (projection.toScreenLocation(marker.getPosition()).y <= (screenHeight - statusBarHeight) / 8
                && projection.toScreenLocation(marker.getPosition()).y >= 0) {
            // Example: with a map height of 1600, y between 0 and 200 scrolls up by 266 px after
            // integer division. The range check ignores points outside the map.
            aMap.animateCamera(CameraUpdateFactory.scrollBy(0,
                    -(screenHeight - statusBarHeight) / 6), 300, this);
        }

        // The bottom eighth of the map, up to the map height, scrolls down by one sixth of that
        // height.
        if (projection.toScreenLocation(marker.getPosition()).y >= (screenHeight - statusBarHeight) * 7 / 8
                && projection.toScreenLocation(marker.getPosition()).y <= screenHeight
                - statusBarHeight) {
            aMap.animateCamera(CameraUpdateFactory.scrollBy(0,
                    (screenHeight - statusBarHeight) / 6), 300, this);
        }
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // Reverse-geocodes the drop point with a 100 m radius. The target is set after the query
        // starts, which is fine because the result arrives asynchronously, and it makes the camera
        // centre on the drop point once the route is drawn.
        loadingDialog = new LoadingDialog(getThis(), "\u5904\u7406\u4e2d..");
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(marker
                .getPosition().latitude, marker.getPosition().longitude), 100,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        targetLatitude = marker.getPosition().latitude;
        targetLongitude = marker.getPosition().longitude;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        // Stays set after the drag ends. Only a place pick in onActivityResult clears it.
        draggingMarker = marker;
        screenHeight = ParameterStore.getScreenHeight(this);
        // Everything outside the map view is counted here as status bar height.
        statusBarHeight = screenHeight - mapView.getHeight();
    }

    /**
     * Camera animation callbacks, left empty.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Results are only applied if a drag has set draggingMarker. Any other marker is treated
        // as the end marker. A place pick before any route search or drag has made no dialog yet.
        if (loadingDialog != null) {
            // Closes the dialog opened by a drag end or a route search, whether or not the lookup
            // succeeded.
            loadingDialog.dismiss();
        }
        if (rCode == 0) {
            if (regeocodeResult != null
                    && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress()
                    .getFormatAddress() != null && draggingMarker != null) {
                // The side is chosen by comparing with startMarker. The stored position is the
                // marker's current position, not the point that was queried.
                if (draggingMarker.equals(startMarker)) {
                    startAddress = formatAddress(regeocodeResult);
                    startLatitude = draggingMarker.getPosition().latitude;
                    startLongitude = draggingMarker.getPosition().longitude;
                    startCityCode = regeocodeResult.getRegeocodeAddress()
                            .getCityCode();
                    ParameterStore.setOrigin(getThis(), startAddress);
                    ParameterStore.setOriginLocation(getThis(),
                            new GeoPoint(startLatitude, startLongitude));
                    ParameterStore.setOriginCity(getThis(), startCityCode);
                } else {
                    endAddress = formatAddress(regeocodeResult);
                    endLatitude = draggingMarker.getPosition().latitude;
                    endLongitude = draggingMarker.getPosition().longitude;
                    endCityCode = regeocodeResult.getRegeocodeAddress()
                            .getCityCode();
                    ParameterStore.setDestination(getThis(), endAddress);
                    ParameterStore.setDestinationLocation(getThis(),
                            new GeoPoint(endLatitude, endLongitude));
                    ParameterStore.setDestinationCity(getThis(), endCityCode);
                }
                // The camera then centres on the moved marker once the new route is drawn.
                // searchRoute opens another loading dialog.
                targetLatitude = draggingMarker.getPosition().latitude;
                targetLongitude = draggingMarker.getPosition().longitude;
                searchRoute();
                refreshPlaceTexts();
            }

        }
    }

    // Strips the leading province, city and district from the address
    private String formatAddress(RegeocodeResult regeocodeResult) {
        // Removes the province, then the city, then the district, but each only when the one
        // before it was a prefix. Example: province "P", city "C", district "D" and address
        // "PCDRoad 5" give "Road 5". If the province is not a prefix, the address is returned
        // unchanged.
        String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        String regionName = regeocodeResult.getRegeocodeAddress().getProvince();
        if (formatAddress.startsWith(regionName)) {
            formatAddress = formatAddress.substring(regionName.length(),
                    formatAddress.length());
            regionName = regeocodeResult.getRegeocodeAddress().getCity();
            if (formatAddress.startsWith(regionName)) {
                formatAddress = formatAddress.substring(regionName.length(),
                        formatAddress.length());
                regionName = regeocodeResult.getRegeocodeAddress().getDistrict();
                if (formatAddress.startsWith(regionName)) {
                    formatAddress = formatAddress.substring(regionName.length(),
                            formatAddress.length());
                }
            }
        }
        return formatAddress;
    }

    /**
     * Passes extra "m" set to 11. CLEAR_TOP clears the activities above an existing FirstActivity,
     * and finish also closes this one.
     */
    final void goToHome() {
        Intent i = new Intent(getThis(), FirstActivity.class);
        i.putExtra("m", 11);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Creates a new task for each submission. taskListener receives its outcome.
     */
    private void submitRelease() {
        DriverSingleReleaseTask t = new DriverSingleReleaseTask(this);
        t.setTaskListener(taskListener);
        t.execute();
    }

    /**
     * Initialised when the activity is constructed, so both exist before initData runs. Each holds
     * this activity.
     */
    private Handler messageHandler = new ReleaseMessageHandler(this);
    private TaskListener taskListener = new SubmitCallback(this);

    /**
     * Takes the current time, sets its hour and minute, and moves it one day forward if that is
     * before now. The returned value is in seconds. Example: at 22:10, hour "07" and minute "30"
     * give tomorrow at 07:30.
     */
    final long computeDepartureTimestamp() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(1000 * ParameterStore.getCurrentTime(getThis())));
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        cal.set(Calendar.MINUTE, Integer.parseInt(minute));
        if (cal.getTime().before(
                new Date(ParameterStore.getCurrentTime(getThis()) * 1000L)))
            cal.add(Calendar.DAY_OF_YEAR, 1);
        return cal.getTimeInMillis() / 1000L;
    }
}
