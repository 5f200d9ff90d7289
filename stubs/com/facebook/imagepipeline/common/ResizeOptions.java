// Part of the Fresco stand-in (not the maker's library): the size in pixels an image is decoded
// for; a larger image is decoded at a power-of-two fraction no smaller than this.
package com.facebook.imagepipeline.common;

public class ResizeOptions {

	public final int width;
	public final int height;

	/**
	 * No check here, unlike Fresco, which requires both sizes to be above zero.
	 */
	public ResizeOptions(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
