/*
 * Splash screen. initData shows a cached launch image when one is active for the stored current
 * time, replacing the default image and logo. It saves the screen size if none is stored yet and
 * logs the stored phone into chat when the chat SDK reports no login. It then starts network
 * location and, after 2000 ms, runs WelcomeRedirectTask. Location updates last only until onPause,
 * storing the last good location and city meanwhile.
 */
package com.daldenor.ecar.login.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.easemob.chat.EMChat;
import com.daldenor.ecar.R;
import com.daldenor.ecar.application.SysApplication;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.util.ImageFileUtil;
import com.daldenor.ecar.util.ParameterStore;

import db.LaunchImageStore;
import app.geo.GeoPoint;
import entity.LaunchImage;
import log.Logger;

/**
 * 启动页
 * 
 */
public class WelcomeActivity extends BaseActivity implements
        AMapLocationListener {
    private ImageView splashImage;
    private ImageView defaultImage;
    private ImageView logoImage;

    private LocationManagerProxy locationManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void findView() {
        splashImage = findViewByID(R.id.splash_image);
        defaultImage = findViewByID(R.id.avatar_image);
        logoImage = findViewByID(R.id.logo_image);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Show the cached launch image.
        try {
            LaunchImageStore imageStore = new LaunchImageStore(this);
            // findActive is queried with the time saved in ParameterStore; a null result keeps the
            // default images visible.
            LaunchImage image = imageStore.findActive(ParameterStore.getCurrentTime(this));
            if (image != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Two-pass decode: this pass reads only the image size, the sample size is chosen
                // from it and the stored screen size, and the second pass decodes the pixels.
                // BitmapFactory shrinks each side by inSampleSize, so a value of 2 loads a quarter
                // of the pixels.
                options.inJustDecodeBounds = true;
                // The cached file lives under getCacheDir() + "/lauch/", and all three uses must
                // name the same directory.
                BitmapFactory.decodeFile(getCacheDir() + "/lauch/" + image.getFileName(), options);
                options.inSampleSize = ImageFileUtil.calcInSampleSize(options,
                        ParameterStore.getScreenWidth(this),
                        ParameterStore.getScreenHeight(this));
                options.inJustDecodeBounds = false;
                Bitmap bmp = BitmapFactory.decodeFile(getCacheDir() + "/lauch/" + image.getFileName(), options);
                Logger.debug("welcome", getCacheDir() + "/lauch/" + image.getFileName());
                splashImage.setImageBitmap(bmp);
                // Hiding the default image and logo lets the launch image stand alone.
                defaultImage.setVisibility(View.GONE);
                logoImage.setVisibility(View.GONE);
                splashImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        // Save screen size.
        if (ParameterStore.getScreenWidth(getThis()) == 0) {
            ParameterStore.saveScreenSize(this);
        }

        // Re-login needs a non-empty stored phone, which is passed to loginChat.
        if(!EMChat.getInstance().isLoggedIn() && !ParameterStore.getPhone(this).equals("")){
            // 自动重新登录
            SysApplication.getInstance().loginChat(ParameterStore.getPhone(this));
        }

        startLocation();

        // The Handler is not kept, so this delayed redirect cannot be cancelled from this class
        // and still fires if the activity pauses first.
        new Handler().postDelayed(new WelcomeRedirectTask(this), 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLocation();
    }

    private void startLocation() {
        locationManager = LocationManagerProxy.getInstance(this);
        // 每隔2000ms发起一次网络定位请求，onPause时移除
        locationManager.requestLocationData(
                "lbs", 2000, 15, this);
        locationManager.setGpsEnable(false);// 不使用gps，仅网络定位
    }

    private void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        locationManager = null;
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
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            Double geoLat = location.getLatitude();
            Double geoLng = location.getLongitude();
            // Only error code 0 updates the stored location and city; latitude and longitude are
            // read first but used only in that case.
            if (location.getAMapException().getErrorCode() == 0) {
                ParameterStore.setLastLocation(this, new GeoPoint(geoLat, geoLng));
                ParameterStore.setCity(this, location.getCity());
            }
        }
    }
}
