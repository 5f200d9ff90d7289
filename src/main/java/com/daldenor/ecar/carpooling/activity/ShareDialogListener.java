/*
 * On a click of the share dialog's share button, installs the three share-type listeners for
 * DriverReleaseActivity, which reach it through this object and ReleaseCallback.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class ShareDialogListener
  implements android.view.View.OnClickListener
{

    final ReleaseCallback owner;

    ShareDialogListener(ReleaseCallback releaseCallback)
    {
        owner = releaseCallback;
    }

    @Override
    public void onClick(View view)
    {
        owner.activity.shareDialog.setShareClickListeners(new ShareTypeOneClickListener(this), new ShareTypeTwoClickListener(this), new ShareTypeThreeClickListener(this));
    }
}
