/*
 * Opens ShareActivity with request code 60 for the first share type after a single-route submit,
 * passing s as 20, sss as a string resource and su as a share URL.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Bundle;
import android.view.View;

import com.daldenor.ecar.common.activity.ShareActivity;
import com.daldenor.ecar.util.ShareUrlBuilder;

class SingleShareTypeOneClickListener
    implements android.view.View.OnClickListener
{

    final SingleShareDialogListener owner;

    SingleShareTypeOneClickListener(SingleShareDialogListener singleShareDialogListener)
    {
        owner = singleShareDialogListener;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("s", 20);
        bundle.putString("sss", owner.owner.activity.getString(0x7f070022));
        // Unlike the repeat-route listeners, this URL comes from buildFailShareUrlWithDistance
        // with departureTime and distance, and no repeat days.
        bundle.putString("su", ShareUrlBuilder.buildFailShareUrlWithDistance(owner.owner.activity.startAddress, owner.owner.activity.endAddress, owner.owner.activity.departureTime, owner.owner.activity.distance));
        owner.owner.activity.openActivity(ShareActivity.class, bundle, 60);
    }
}
