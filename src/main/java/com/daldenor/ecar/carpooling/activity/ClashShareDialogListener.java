/*
 * Runs when the share dialog's share button is clicked and installs the three share-type
 * listeners, each of which builds a share request from the conflict screen's route fields.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class ClashShareDialogListener
  implements android.view.View.OnClickListener
{

    final ClashReleaseCallback owner;

    ClashShareDialogListener(ClashReleaseCallback clashReleaseCallback)
    {
        owner = clashReleaseCallback;
    }

    @Override
    public void onClick(View view)
    {
        owner.activity.shareDialog.setShareClickListeners(new ClashShareTypeOneClickListener(this), new ClashShareTypeTwoClickListener(this), new ClashShareTypeThreeClickListener(this));
    }
}
