/*
 * Sends DriverReleaseActivity back to home when its share dialog reports a dismiss, reaching the
 * activity through the ReleaseCallback that created it.
 */
package com.daldenor.ecar.carpooling.activity;

import android.app.Dialog;

import com.daldenor.ecar.common.base.DismissListener;

class ShareDialogDismissListener
  implements DismissListener
{

    final ReleaseCallback owner;

    ShareDialogDismissListener(ReleaseCallback releaseCallback)
    {
        owner = releaseCallback;
    }

    @Override
    public void onDismiss(Dialog dialog)
    {
        owner.activity.returnToHome();
    }
}
