// Part of the AMap map stand-in (not the maker's SDK): where the map gets the user's location. The
// map activates it while its location layer is on and the map view is resumed, and draws each
// location handed to the listener.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
