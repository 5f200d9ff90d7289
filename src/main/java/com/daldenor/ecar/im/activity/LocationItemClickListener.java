/*
 * On a tap of a result row, makes that POI the selection. It copies the POI's coordinates into the
 * activity, animates the camera there, and sets and shows the address as title and snippet joined
 * by a space. Taps on the footer progress bar are ignored. pos indexes poiItems because the rows
 * mirror that list.
 */
package com.daldenor.ecar.im.activity;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.LatLonPoint;

class LocationItemClickListener implements AdapterView.OnItemClickListener {

	final ChatLocationActivity activity;

	LocationItemClickListener(ChatLocationActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View clickedView, int pos,
			long id) {
		if (!clickedView.equals(activity.loadingBar)) {

			LatLonPoint position = activity.poiItems.get(pos).getLatLonPoint();
			activity.latitude = position.getLatitude();
			activity.longitude = position.getLongitude();
			activity.moveCamera(position.getLatitude(),
					position.getLongitude());

			activity.address = activity.poiItems.get(pos).getTitle() + " "
					+ activity.poiItems.get(pos).getSnippet();
			activity.addressText.setText(activity.address);

			activity.hideKeyboard();
		}

	}

}
