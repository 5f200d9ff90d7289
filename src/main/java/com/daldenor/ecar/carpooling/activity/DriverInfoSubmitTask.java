package com.daldenor.ecar.carpooling.activity;

import api.ApiClient;
import com.daldenor.ecar.util.ParameterStore;
import task.AsyncRequest;
import task.TaskResult;

/**
 * 个人信息提交任务
 */
class DriverInfoSubmitTask extends AsyncRequest
{
    final DriverInfoEditActivity activity;
    DriverInfoSubmitTask(DriverInfoEditActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    protected TaskResult runInBackground(Object... params)
    {
        ApiClient apiClient = new ApiClient(activity.getActivityContext());

        // The province and letter are joined into one argument and the number passed separately.
        // The reply goes into activity.addCarResponse, and the task result is always null.
        activity.addCarResponse = apiClient.addCar(
                    ParameterStore.getToken(activity.getActivityContext()),
                    activity.plateProvince + activity.plateLetter,
                    activity.plateNumber,
                    activity.brandName,
                    activity.carType,
                    activity.drivingCardUrl,
                    activity.runningCardUrl,
                    activity.carImageUrl);
        return null;
    }
}
