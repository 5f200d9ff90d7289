/*
 * Background request that joins the passenger to the selected driver's route. The reply is stored
 * on the adapter, and ChooseDriverTaskListener reads it once the task finishes.
 */
package com.daldenor.ecar.carpooling.adapter;

import api.ApiClient;
import com.daldenor.ecar.util.ParameterStore;
import task.AsyncRequest;
import task.TaskResult;

/**
 * 加入路线
 */
class AddRouteTask extends AsyncRequest
{
    final ChooseDriverAdapter adapter;
    AddRouteTask(ChooseDriverAdapter adapter){
        super();
        this.adapter = adapter;
    }

    @Override
    protected TaskResult runInBackground(Object... params)
    {
        ApiClient apiClient = new ApiClient(adapter.context);
        // Every route field comes from the driver at the activity's current selection, and the
        // index is looked up again for each argument. startAddTask checks that index against the
        // list size before running this task. The seat count comes from the stored parameters, not
        // from the driver.
        adapter.addRouteResponse = apiClient.joinRoute(ParameterStore.getToken(adapter.context),
                adapter.drivers.get(adapter.activity.getSelectedIndex()).getRoute_id(),
                adapter.drivers.get(adapter.activity.getSelectedIndex()).getS_lat(),
                adapter.drivers.get(adapter.activity.getSelectedIndex()).getS_lng(),
                adapter.drivers.get(adapter.activity.getSelectedIndex()).getE_lat(),
                adapter.drivers.get(adapter.activity.getSelectedIndex()).getE_lng(),
                adapter.drivers.get(adapter.activity.getSelectedIndex()).getS_des(),
                adapter.drivers.get(adapter.activity.getSelectedIndex()).getE_des(),
                ParameterStore.getCarSeat(adapter.context));
        return null;
    }
}
