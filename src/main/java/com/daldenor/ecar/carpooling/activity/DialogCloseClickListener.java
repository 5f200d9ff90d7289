/*
 * Handles the close button of the share dialog shown by ReleaseCallback: it closes shareDialog and
 * sends DriverReleaseActivity back to home.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class DialogCloseClickListener
  implements android.view.View.OnClickListener
{

    final ReleaseCallback owner;

    DialogCloseClickListener(ReleaseCallback releaseCallback)
    {
        owner = releaseCallback;
    }

    @Override
    public void onClick(View view)
    {
        // Closed without ShareDialogDismissListener, so returnToHome runs once.
        owner.activity.shareDialog.close();
        owner.activity.returnToHome();
    }
}
