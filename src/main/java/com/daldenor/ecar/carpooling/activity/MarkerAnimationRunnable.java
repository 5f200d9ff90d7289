/*
 * Animates a map marker for DriverSingleReleaseActivity by reposting itself on the given Handler
 * until the interpolated fraction reaches 1.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

// Moves the marker from its start position to the target over 500 ms, one step per frame.
class MarkerAnimationRunnable
  implements Runnable
{

    final DriverSingleReleaseActivity activity;
    final double targetLatitude;
    final double targetLongitude;
    final Interpolator interpolator;
    final long startTime;
    final Handler handler;
    final LatLng startLatLng;
    final Marker marker;

    /**
     * The parameter order differs from the field order: the target longitude comes before the
     * start LatLng and the target latitude after it, so callers must keep that order.
     */
    MarkerAnimationRunnable(DriverSingleReleaseActivity driverSingleReleaseActivity, long startMillis, Interpolator animationInterpolator, double toLongitude, LatLng fromLatLng, double toLatitude, 
            Marker movingMarker, Handler postHandler)
    {
        activity = driverSingleReleaseActivity;
        startTime = startMillis;
        interpolator = animationInterpolator;
        targetLongitude = toLongitude;
        startLatLng = fromLatLng;
        targetLatitude = toLatitude;
        marker = movingMarker;
        handler = postHandler;
    }

    @Override
    public void run()
    {
        long l = SystemClock.uptimeMillis() - startTime;
        float f;
        double d;
        double d1;
        // Elapsed milliseconds divided by 500 gives the input fraction. At 250 ms it is 0.5, which
        // a linear interpolator returns unchanged, placing the marker halfway between start and
        // target.
        f = interpolator.getInterpolation((float)l / 500F);
        d = f * targetLongitude + (1.0F - f) * startLatLng.longitude;
        d1 = f * targetLatitude + (1.0F - f) * startLatLng.latitude;
        marker.setPosition(new LatLng(d1, d));
        // Once the fraction reaches 1, the marker is set exactly on the target, so rounding in the
        // blend leaves no offset.
        if(f < 1.0D)
            handler.postDelayed(this, 16L);
        else
            marker.setPosition(new LatLng(targetLatitude, targetLongitude));
    }
}
