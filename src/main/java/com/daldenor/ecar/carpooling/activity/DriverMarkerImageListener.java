/*
 * Image-load listener for the driver map. Whenever an image finishes loading, it walks every
 * driver in activity.driverResponse. For each driver whose head image is already in the bitmap
 * memory cache, it rebuilds that driver's marker icon from a ChooseDriverView showing name, start
 * time and head image. Markers are matched to drivers by index, so activity.markers has to hold
 * the markers in the same order as getDrivers().
 */
package com.daldenor.ecar.carpooling.activity;

import android.graphics.drawable.Animatable;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.daldenor.ecar.carpooling.view.ChooseDriverView;
import app.carpool.model.DriverInfo;
import com.daldenor.ecar.util.DateUtil;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

class DriverMarkerImageListener extends BaseControllerListener<ImageInfo> {
	final PassengerChooseDriverActivity activity;

	DriverMarkerImageListener(PassengerChooseDriverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
		super.onFinalImageSet(id, imageInfo, anim);
		for (int i = 0; i < activity.driverResponse.getDrivers().size(); i++) {
			ImageRequest request = ImageRequest
					.fromUri(((DriverInfo) activity.driverResponse.getDrivers().get(i))
							.getImg_url());
			// Drivers whose image is not yet cached keep their current icon. Because every image
			// completion reruns the whole loop, those drivers are picked up on a later pass once
			// their image is cached.
			if (activity.bitmapCache.isInBitmapMemoryCache(request)) {
				ChooseDriverView newMarkerView = new ChooseDriverView(
						activity.getContext());
				String timeString = DateUtil
						.formatTime(((DriverInfo) activity.driverResponse.getDrivers()
								.get(i)).getStartTime())
						+ " 出发";
				newMarkerView.setName(((DriverInfo) activity.driverResponse.getDrivers().get(i)).getName());
				newMarkerView.setTime(timeString);
				newMarkerView.setMarkerHead(((DriverInfo) activity.driverResponse.getDrivers().get(i)).getImg_url());
				((Marker) activity.markers.get(i)).setIcon(
						BitmapDescriptorFactory.fromView(newMarkerView));
			}

		}
	}

	/**
	 * Failures and intermediate images only defer to the base class and leave the markers
	 * untouched.
	 */
	@Override
	public void onFailure(String id, Throwable throwable) {
		super.onFailure(id, throwable);
	}

	@Override
	public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
		super.onIntermediateImageSet(id, imageInfo);
	}
}
