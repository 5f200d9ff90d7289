/*
 * When the share dialog's share button is clicked after a single-route submit, installs the three
 * share-type listeners, which reach DriverSingleReleaseActivity through this object and
 * SubmitCallback.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;

class SingleShareDialogListener
    implements android.view.View.OnClickListener
{

    final SubmitCallback owner;

    SingleShareDialogListener(SubmitCallback submitCallback)
    {
        owner = submitCallback;
    }

    @Override
    public void onClick(View view)
    {
        owner.activity.shareDialog.setShareClickListeners(new SingleShareTypeOneClickListener(this), new SingleShareTypeTwoClickListener(this), new SingleShareTypeThreeClickListener(this));
    }
}
