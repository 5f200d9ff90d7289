// Part of the Fresco stand-in (not the maker's library): how an image fills its view. Both kinds
// the code names crop to fill the view around its centre.
package com.facebook.drawee.drawable;

public class ScalingUtils {

	public enum ScaleType {
		CENTER_CROP,
		FOCUS_CROP
	}
}
