// Part of the Fresco stand-in (not the maker's library): a controller listener, told when an image
// is shown (onFinalImageSet), when a part of it is (onIntermediateImageSet), or when loading failed
// (onFailure).
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/**
 * Real interface also has onSubmit and onRelease.
 */
public interface ControllerListener<INFO> {

	void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

	void onIntermediateImageSet(String id, INFO imageInfo);

	void onFailure(String id, Throwable throwable);
}
