/*
 * Handles the close button of the conflict screen's share dialog: it dismisses shareDialog and
 * then calls backToHome on the activity held by the owning callback.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class ClashDialogCloseClickListener
  implements android.view.View.OnClickListener
{

    final ClashReleaseCallback owner;

    ClashDialogCloseClickListener(ClashReleaseCallback clashReleaseCallback)
    {
        owner = clashReleaseCallback;
    }

    @Override
    public void onClick(View view)
    {
        owner.activity.shareDialog.dismiss();
        owner.activity.backToHome();
    }
}
