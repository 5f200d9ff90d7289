/*
 * Starts ShareActivity for the Weibo target with key s set to 22, the share text resource and a
 * trip URL from stored values. The result comes back with request code 60, the same as the other
 * two targets.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.os.Bundle;
import android.view.View;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.activity.ShareActivity;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ShareUrlBuilder;

class ShareToWeiboListener implements View.OnClickListener {
    final ShareDialogClickListener listener;

    ShareToWeiboListener(ShareDialogClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("s", 22);
        bundle.putString("sss", listener.listener.adapter.activity.getString(R.string.share_request_content));
        // The URL is built from stored origin, destination, next trigger time, last distance and
        // seat count, and nothing is taken from the selected driver's page.
        bundle.putString("su",
                ShareUrlBuilder.buildFailShareUrlWithStats(
                        ParameterStore.getOrigin(listener.listener.adapter.activity),
                        ParameterStore.getDestination(listener.listener.adapter.activity),
                        DateUtil.getNextTriggerTime(listener.listener.adapter.activity),
                        ParameterStore.getLastDistance(listener.listener.adapter.activity),
                        ParameterStore.getCarSeat(listener.listener.adapter.activity)
                )
        );
        // The adapter's activity opens the share screen after the two nested listener hops.
        listener.listener.adapter.activity.openActivityForResult(ShareActivity.class, bundle, 60);
    }
}
