// Part of the Fresco stand-in (not the maker's library): whether an image is cut to a circle, and
// the colour and width of the border drawn round it.
package com.facebook.drawee.generic;

public class RoundingParams {

	boolean roundAsCircle;
	int borderColor;
	float borderWidth;

	public RoundingParams setBorder(int color, float width) {
		borderColor = color;
		borderWidth = width;
		return this;
	}

	/** Cuts the image to a circle. */
	public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
		this.roundAsCircle = roundAsCircle;
		return this;
	}
}
