/*
 * Sends the conflict screen back to home when its share dialog reports a dismiss, reaching the
 * activity through the ClashReleaseCallback that created it.
 */
package com.daldenor.ecar.carpooling.activity;

import android.app.Dialog;

import com.daldenor.ecar.common.base.DismissListener;

class ClashDismissListener
  implements DismissListener
{

    final ClashReleaseCallback owner;

    ClashDismissListener(ClashReleaseCallback clashReleaseCallback)
    {
        owner = clashReleaseCallback;
    }

    @Override
    public void onDismiss(Dialog dialog)
    {
        owner.activity.backToHome();
    }
}
