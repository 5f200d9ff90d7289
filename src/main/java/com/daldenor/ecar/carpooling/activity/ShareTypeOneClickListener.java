/*
 * Opens ShareActivity with request code 60 for the first share type after a ReleaseTask submit,
 * passing s as 20, sss as a string resource and su as a share URL.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Bundle;
import android.view.View;

import com.daldenor.ecar.common.activity.ShareActivity;
import com.daldenor.ecar.util.ParameterStore;
import com.daldenor.ecar.util.ShareUrlBuilder;

class ShareTypeOneClickListener
  implements android.view.View.OnClickListener
{

    final ShareDialogListener owner;

    ShareTypeOneClickListener(ShareDialogListener shareDialogListener)
    {
        owner = shareDialogListener;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("s", 20);
        bundle.putString("sss", owner.owner.activity.getString(0x7f070022));
        // The URL uses DriverReleaseActivity's route fields, reached through ShareDialogListener
        // and ReleaseCallback, with the stored repeat days turned into text by formatWeekdays.
        bundle.putString("su", ShareUrlBuilder.buildFailShareUrlWithTime(owner.owner.activity.startAddress, owner.owner.activity.endAddress, owner.owner.activity.departureHour, owner.owner.activity.departureMinute, owner.owner.activity.routeDistance, owner.owner.activity.formatWeekdays(ParameterStore.getRepeatDays(owner.owner.activity.getThis()))));
        owner.owner.activity.openActivity(ShareActivity.class, bundle, 60);
    }
}
