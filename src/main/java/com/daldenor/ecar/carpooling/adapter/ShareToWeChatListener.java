/*
 * Starts ShareActivity for the WeChat target with key s set to 20, the shared text resource and a
 * URL built from the stored trip details. The result returns under request code 60.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.os.Bundle;
import android.view.View;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.activity.ShareActivity;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ShareUrlBuilder;

class ShareToWeChatListener implements View.OnClickListener {

    final ShareDialogClickListener listener;

    ShareToWeChatListener(ShareDialogClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("s", 20);
        bundle.putString("sss", listener.listener.adapter.activity.getString(R.string.share_request_content));
        // This target uses the same stored origin, destination, next trigger time, last distance
        // and seat count as the other two, so all three links describe the same trip.
        bundle.putString("su", ShareUrlBuilder.buildFailShareUrlWithStats(
                        ParameterStore.getOrigin(listener.listener.adapter.activity),
                        ParameterStore.getDestination(listener.listener.adapter.activity),
                        DateUtil.getNextTriggerTime(listener.listener.adapter.activity),
                        ParameterStore.getLastDistance(listener.listener.adapter.activity),
                        ParameterStore.getCarSeat(listener.listener.adapter.activity)
                )
        );
        // The chain of listener fields leads back to the adapter, whose activity launches the
        // share screen.
        listener.listener.adapter.activity.openActivityForResult(ShareActivity.class, bundle, 60);
    }
}
