// Part of the Fresco stand-in (not the maker's library): image info, the size in pixels of the
// image a controller showed.
package com.facebook.imagepipeline.image;

/**
 * A class with fields here, unlike Fresco's interface with getWidth() and getHeight().
 */
public class ImageInfo {

	public final int width;
	public final int height;

	public ImageInfo(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
