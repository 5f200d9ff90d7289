/*
 * Opens ShareActivity with request code 60 for the second share type after a single-route submit,
 * passing s as 21, sss as a string resource and su as a share URL.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Bundle;
import android.view.View;

import com.daldenor.ecar.common.activity.ShareActivity;
import com.daldenor.ecar.util.ShareUrlBuilder;

class SingleShareTypeTwoClickListener
    implements android.view.View.OnClickListener
{

    final SingleShareDialogListener owner;

    SingleShareTypeTwoClickListener(SingleShareDialogListener singleShareDialogListener)
    {
        owner = singleShareDialogListener;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("s", 21);
        bundle.putString("sss", owner.owner.activity.getString(0x7f070022));
        // Only the s value separates this from the other two single-route listeners; the URL uses
        // departureTime and distance.
        bundle.putString("su", ShareUrlBuilder.buildFailShareUrlWithDistance(owner.owner.activity.startAddress, owner.owner.activity.endAddress, owner.owner.activity.departureTime, owner.owner.activity.distance));
        owner.owner.activity.openActivity(ShareActivity.class, bundle, 60);
    }
}
