// Part of the Fresco stand-in (not the maker's library): the base controller listener, which hears
// every event and does nothing with it; subclasses override what they need.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public class BaseControllerListener<INFO> implements ControllerListener<INFO> {

	@Override
	public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
	}

	@Override
	public void onIntermediateImageSet(String id, INFO imageInfo) {
	}

	@Override
	public void onFailure(String id, Throwable throwable) {
	}
}
