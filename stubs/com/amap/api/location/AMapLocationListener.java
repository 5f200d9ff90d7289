// Part of the AMap location stand-in (not the maker's SDK): the listener LocationManagerProxy
// hands each fix to, as an AMapLocation naming the city.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
