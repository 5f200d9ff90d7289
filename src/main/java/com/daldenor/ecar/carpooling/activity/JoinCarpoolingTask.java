/*
 * Background request that joins the carpool route activity.routeId and leaves the reply in
 * activity.orderData for DriverInfoCallback to read.
 */
package com.daldenor.ecar.carpooling.activity;

import api.ApiClient;
import app.geo.GeoPoint;
import com.daldenor.ecar.util.ParameterStore;
import task.AsyncRequest;
import task.TaskResult;

class JoinCarpoolingTask extends AsyncRequest {
	final DriverUserInfoActivity activity;

	JoinCarpoolingTask(DriverUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected TaskResult runTask(Object... args) {
		ApiClient client = new ApiClient(activity.getContext());
		// The pickup and drop-off coordinates, their names and the seat count all come from
		// ParameterStore, not from the driver data shown on screen.
		GeoPoint pButton = ParameterStore.getOriginLocation(activity.getContext());
		GeoPoint pClickPoint = ParameterStore.getDestinationLocation(activity.getContext());
		activity.orderData = client.joinRoute(ParameterStore.getToken(activity.getContext()), activity.routeId, pButton.getLat(), pButton.getLng(), pClickPoint.getLat(), pClickPoint.getLng(), ParameterStore.getOrigin(activity.getContext()), ParameterStore.getDestination(activity.getContext()), ParameterStore.getCarSeat(activity.getContext()));
		return null;
	}
}
