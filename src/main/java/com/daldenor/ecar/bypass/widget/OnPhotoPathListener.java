package com.daldenor.ecar.bypass.widget;

/**
 * Receives the path of the photo to be used.
 */
public interface OnPhotoPathListener {
    /**
     * On the camera path this is called before the photo file exists.
     */
    public void onPhotoPath(String path);
}
