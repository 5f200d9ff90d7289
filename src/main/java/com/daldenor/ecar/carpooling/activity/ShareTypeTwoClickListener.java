/*
 * Opens ShareActivity with request code 60 for the second share type after a ReleaseTask submit,
 * passing s as 21, sss as a string resource and su as a share URL.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Bundle;
import android.view.View;

import com.daldenor.ecar.common.activity.ShareActivity;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ShareUrlBuilder;

class ShareTypeTwoClickListener
  implements android.view.View.OnClickListener
{

    final ShareDialogListener owner;

    ShareTypeTwoClickListener(ShareDialogListener shareDialogListener)
    {
        owner = shareDialogListener;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("s", 21);
        bundle.putString("sss", owner.owner.activity.getString(0x7f070022));
        // Only the s value separates this listener from the other two; the URL is built from the
        // same route fields and the repeat days formatted by formatWeekdays.
        bundle.putString("su", ShareUrlBuilder.buildFailShareUrlWithTime(owner.owner.activity.startAddress, owner.owner.activity.endAddress, owner.owner.activity.departureHour, owner.owner.activity.departureMinute, owner.owner.activity.routeDistance, owner.owner.activity.formatWeekdays(ParameterStore.getRepeatDays(owner.owner.activity.getThis()))));
        owner.owner.activity.openActivity(ShareActivity.class, bundle, 60);
    }
}
