/*
 * Sends the conflict screen's route to ApiClient.addRoute and stores the reply in routeResponse
 * for ClashReleaseCallback.onFinish to read; the returned TaskResult is always null.
 */
package com.daldenor.ecar.carpooling.activity;

import api.ApiClient;
import com.daldenor.ecar.util.ParameterStore;

import task.AsyncRequest;
import task.TaskResult;

// Resubmits the route despite a conflict; the server response is stored on the activity.
class ShareRouteTask extends AsyncRequest
{

    final DriverReleaseClashActivity activity;

    ShareRouteTask(DriverReleaseClashActivity driverReleaseClashActivity)
    {
        super();
        activity = driverReleaseClashActivity;
    }

    @Override
    protected TaskResult doInBackground(Object... params)
    {
        ApiClient apiclient = new ApiClient(activity.getThis());
        // The last argument is true where ReleaseTask passes false. Hour and minute go through
        // Integer.parseInt, so a non-numeric value throws NumberFormatException, and repeat days
        // and seat count come from ParameterStore.
        activity.routeResponse = apiclient.addRoute(ParameterStore.getToken(activity.getThis()), activity.distance, activity.originLatitude, activity.originLongitude, activity.destinationLatitude, activity.destinationLongitude, activity.origin, activity.destination, activity.remark, Integer.parseInt(activity.hour), Integer.parseInt(activity.minute), ParameterStore.getRepeatDays(activity.getThis()), ParameterStore.getCarSeat(activity.getThis()), activity.originCity, activity.destinationCity, true);
        return null;
    }
}
