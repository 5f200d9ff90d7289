/*
 * Moves a map marker in PassengerReleaseActivity by blending a start LatLng with an end latitude
 * and longitude, using an interpolated time fraction. The same Runnable re-posts itself on the
 * given Handler until it is done.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

// Moves the marker from markerLatLng to the end point over 500 ms, re-posting itself every 16 ms.
class MarkerAnimator implements Runnable {
    final PassengerReleaseActivity activity;
    /**
     * Uptime in milliseconds when the animation began. elapsed is measured against
     * SystemClock.uptimeMillis, so start must come from that clock too.
     */
    final long start;
    final Interpolator interpolator;
    final double lngEnd;
    final LatLng markerLatLng;
    final double latEnd;
    final Marker myLocMarker;
    final Handler handler;

    MarkerAnimator(PassengerReleaseActivity activity, long startTime, Interpolator interpolator, double lngEnd, LatLng markerLatLng, double latEnd, Marker myLocMarker, Handler mHandler) {
        this.activity = activity;
        start = startTime;
        this.interpolator = interpolator;
        this.lngEnd = lngEnd;
        this.markerLatLng = markerLatLng;
        this.latEnd = latEnd;
        this.myLocMarker = myLocMarker;
        handler = mHandler;
    }

    @Override
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - start;
        // Raw progress is elapsed/500; for example, 250 ms gives 0.5 before the interpolator
        // reshapes it.
        float t = interpolator.getInterpolation((float) elapsed
                / 500);
        // Linear blend: with t = 0.5, a start longitude of 113.0 and an end of 114.0, lngNow is
        // 113.5.
        double lngNow = t * lngEnd + (1 - t)
                * markerLatLng.longitude;
        double latNow = t * latEnd + (1 - t)
                * markerLatLng.latitude;

        myLocMarker.setPosition(new LatLng(latNow, lngNow));

        // The loop ends only once the interpolator returns 1.0 or more.
        if (t < 1.0) {
            handler.postDelayed(this, 16);
        } else {
            // The final frame sets the exact end point rather than the blended value.
            myLocMarker.setPosition(new LatLng(latEnd, lngEnd));
        }
    }
}
