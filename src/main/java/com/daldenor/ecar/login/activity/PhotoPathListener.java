/*
 * Stores each photo path reported through OnPhotoPathListener in the edit activity's photoPath
 * field, replacing the earlier one.
 */
package com.daldenor.ecar.login.activity;

import com.daldenor.ecar.bypass.widget.OnPhotoPathListener;

class PhotoPathListener implements OnPhotoPathListener {
    final UserInfoEditActivity activity;

    PhotoPathListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoPath(String path) {
        activity.photoPath = path;
    }
}
