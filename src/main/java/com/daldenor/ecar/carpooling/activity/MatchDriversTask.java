package com.daldenor.ecar.carpooling.activity;

import com.daldenor.ecar.util.ParameterStore;

import api.ApiClient;
import debug.Logger;
import task.AsyncRequest;
import task.TaskResult;

class MatchDriversTask extends AsyncRequest {
    final PassengerReleaseActivity activity;

    MatchDriversTask(PassengerReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected TaskResult doInBackground(Object... params) {
        ApiClient client = new ApiClient(activity);
        // Runs off the UI thread. It writes driverListResponse, which MatchListener.onFinish reads once
        // the task ends.
        activity.driverListResponse = client.getDrivers(ParameterStore.getToken(activity.getContext()),
                activity.departureTime, activity.startLat, activity.startLng, activity.destLat,
                activity.destLng, activity.startCityCode, activity.destCityCode, ParameterStore.getCarSeat(activity.getContext()));
        // Logs the same nine values passed to getDrivers, in the same order. The result is carried
        // in driverListResponse, not returned.
        Logger.log(new Object[]{
                ParameterStore.getToken(activity.getContext()),
                activity.departureTime, activity.startLat, activity.startLng, activity.destLat,
                activity.destLng, activity.startCityCode, activity.destCityCode, ParameterStore.getCarSeat(activity.getContext())
        });
        return null;
    }
}
