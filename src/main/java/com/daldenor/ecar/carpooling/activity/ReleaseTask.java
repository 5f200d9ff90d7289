package com.daldenor.ecar.carpooling.activity;

import api.ApiClient;
import com.daldenor.ecar.util.ParameterStore;

import task.AsyncRequest;
import task.TaskResult;

// Submits the route in the background; the server response is stored on the activity.
class ReleaseTask extends AsyncRequest
{

    final DriverReleaseActivity activity;

    ReleaseTask(DriverReleaseActivity driverReleaseActivity)
    {
        super();
        activity = driverReleaseActivity;
    }

    @Override
    protected TaskResult doInBackground(Object... params)
    {
        ApiClient apiclient = new ApiClient(activity.getThis());
        // Runs off the UI thread and writes releaseResponse, which onFinish reads later; the false
        // flag marks a first submit, not a forced one. A departure hour or minute that is not
        // numeric throws NumberFormatException.
        activity.releaseResponse = apiclient.addRoute(ParameterStore.getToken(activity.getThis()), activity.routeDistance, activity.startLatitude, activity.startLongitude, activity.endLatitude, activity.endLongitude, activity.startAddress, activity.endAddress, activity.remark, Integer.parseInt(activity.departureHour), Integer.parseInt(activity.departureMinute), ParameterStore.getRepeatDays(activity.getThis()), ParameterStore.getCarSeat(activity.getThis()), activity.startCityCode, activity.endCityCode, false);
        return null;
    }
}
