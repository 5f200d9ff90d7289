/*
 * Moves a map marker from a start position to a target over about 500 ms. It re-posts itself on
 * the given handler until the interpolated fraction reaches 1, then snaps the marker to the exact
 * target.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

class MarkerMoveAnimator implements Runnable {

    final DriverReleaseActivity activity;

    final long startTime;
    final Interpolator interpolator;
    final double targetLongitude;
    final LatLng startPosition;
    final double targetLatitude;
    final Marker marker;
    final Handler handler;

    MarkerMoveAnimator(
            DriverReleaseActivity activity,
            long startTime,
            Interpolator interpolator,
            double targetLongitude,
            LatLng startPosition,
            double targetLatitude,
            Marker marker,
            Handler handler)
    {
        this.activity = activity;
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.targetLongitude = targetLongitude;
        this.startPosition = startPosition;
        this.targetLatitude = targetLatitude;
        this.marker = marker;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // Elapsed time divided by 500 gives the raw progress, so at 250 ms it is 0.5 before the
        // interpolator reshapes it.
        float t = interpolator.getInterpolation((float) elapsed
                / 500);
        // Each axis is a linear blend: with t = 0.25 the longitude lies a quarter of the way from
        // start to target.
        double lng = t * targetLongitude + (1 - t)
                * startPosition.longitude;
        double lat = t * targetLatitude + (1 - t)
                * startPosition.latitude;
        marker.setPosition(new LatLng(lat, lng));

        if (t < 1.0) {
            // Post again 16ms later.
            handler.postDelayed(this, 16);
        } else {
            // The final set puts the marker exactly on the target, since the last interpolated
            // value need not land on it.
            marker.setPosition(new LatLng(targetLatitude,targetLongitude));
        }
    }
}
