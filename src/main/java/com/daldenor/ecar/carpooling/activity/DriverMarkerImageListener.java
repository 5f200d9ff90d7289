package com.daldenor.ecar.carpooling.activity;

import android.graphics.drawable.Animatable;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.daldenor.ecar.carpooling.view.ChooseDriverView;
import app.carpool.model.DriverInfo;
import com.daldenor.ecar.util.DateUtil;

class DriverMarkerImageListener extends an.g_2<bd.f_2> {
	final PassengerChooseDriverActivity activity;

	DriverMarkerImageListener(PassengerChooseDriverActivity activity) {
		this.activity = activity;
	}

	/**
	 * After an image loads, every driver whose avatar is now in bitmapCache gets a fresh marker
	 * view. Drivers and markers are matched by index, so both lists must keep the same order and
	 * length.
	 */
	@Override
	public void a(String id, bd.f_2 imageInfo, Animatable anim) {
		super.a(id, imageInfo, anim);
		for (int i = 0; i < activity.driverResponse.getDrivers().size(); i++) {
			bh.a_2 request = bh.a_2
					.a(((DriverInfo) activity.driverResponse.getDrivers().get(i))
							.getImg_url());
			if (activity.bitmapCache.a(request)) {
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

	@Override
	public void a(String id, Throwable throwable) {
		super.a(id, throwable);
	}

	@Override
	public void a(String id, bd.f_2 imageInfo) {
		super.a(id, imageInfo);
	}
}
