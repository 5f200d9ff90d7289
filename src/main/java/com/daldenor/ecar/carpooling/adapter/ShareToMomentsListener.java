/*
 * Starts ShareActivity for the moments target. It passes key s set to 21, the share text resource
 * and a share URL built from stored trip details. Request code 60 returns the result to the
 * choose-driver activity.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.os.Bundle;
import android.view.View;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.activity.ShareActivity;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ShareUrlBuilder;

class ShareToMomentsListener implements View.OnClickListener {
    final ShareDialogClickListener listener;

    ShareToMomentsListener(ShareDialogClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("s", 21);
        bundle.putString("sss", listener.listener.adapter.activity.getString(R.string.share_request_content));
        // The URL carries origin, destination, next trigger time, last distance and seat count,
        // all from stored parameters rather than from the chosen driver.
        bundle.putString("su", ShareUrlBuilder.buildFailShareUrlWithStats(
                        ParameterStore.getOrigin(listener.listener.adapter.activity),
                        ParameterStore.getDestination(listener.listener.adapter.activity),
                        DateUtil.getNextTriggerTime(listener.listener.adapter.activity),
                        ParameterStore.getLastDistance(listener.listener.adapter.activity),
                        ParameterStore.getCarSeat(listener.listener.adapter.activity)
                )
        );
        // listener.listener.adapter walks from the share click listener to the task listener and
        // then to the adapter.
        listener.listener.adapter.activity.openActivityForResult(ShareActivity.class, bundle, 60);
    }
}
