/*
 * Opens ShareActivity with request code 60 and share type 21. It passes the fail-share title
 * string and a URL built from the passenger activity's start address, destination and departure
 * time, reached through owner.owner.
 */
package com.daldenor.ecar.carpooling.activity;

import android.os.Bundle;
import android.view.View;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.activity.ShareActivity;
import com.daldenor.ecar.util.ShareUrlBuilder;

class ShareTypeTwoListener implements View.OnClickListener {
    final AskFriendClickListener owner;

    ShareTypeTwoListener(AskFriendClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // The type value 20, 21 or 22 is the only difference between the three share listeners.
        b.putInt("s", 21);
        b.putString("sss", owner.owner.activity.getString(R.string.share_fail_title));
        b.putString("su", ShareUrlBuilder.buildFailShareUrl(owner.owner.activity.startAddress,
                owner.owner.activity.destAddress, owner.owner.activity.departureTime));
        owner.owner.activity.openActivity(ShareActivity.class, b, 60);
    }
}
