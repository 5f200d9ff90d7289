/*
 * Opens ShareActivity with request code 60 for the first share type. It passes s as 20, sss as a
 * string resource and su as a share URL, and reaches the conflict activity through two owner hops:
 * ClashShareDialogListener, then ClashReleaseCallback.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Bundle;
import android.view.View;

import com.daldenor.ecar.common.activity.ShareActivity;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ShareUrlBuilder;

class ClashShareTypeOneClickListener
  implements android.view.View.OnClickListener
{

    final ClashShareDialogListener owner;

    ClashShareTypeOneClickListener(ClashShareDialogListener clashShareDialogListener)
    {
        owner = clashShareDialogListener;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("s", 20);
        bundle.putString("sss", owner.owner.activity.getString(0x7f070022));
        // The URL is built from the conflict screen's route fields, with the stored repeat days
        // formatted by formatSelectedIndexes.
        bundle.putString("su", ShareUrlBuilder.buildFailShareUrlWithTime(owner.owner.activity.origin, owner.owner.activity.destination, owner.owner.activity.hour, owner.owner.activity.minute, owner.owner.activity.distance, owner.owner.activity.formatSelectedIndexes(ParameterStore.getRepeatDays(owner.owner.activity.getThis()))));
        owner.owner.activity.openActivity(ShareActivity.class, bundle, 60);
    }
}
