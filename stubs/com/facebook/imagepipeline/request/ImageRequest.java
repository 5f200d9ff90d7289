// Part of the Fresco stand-in (not the maker's library): which image to load, and at what size;
// fromUri(address) makes one for an address.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {

	private final Uri sourceUri;
	private final ResizeOptions resizeOptions;

	protected ImageRequest(Uri sourceUri, ResizeOptions resizeOptions) {
		this.sourceUri = sourceUri;
		this.resizeOptions = resizeOptions;
	}

	public static ImageRequest fromUri(String uri) {
		// A null address gives a request with no Uri here, while Fresco returns null.
		return new ImageRequest(uri == null ? null : Uri.parse(uri), null);
	}

	public Uri getSourceUri() {
		return sourceUri;
	}

	public ResizeOptions getResizeOptions() {
		return resizeOptions;
	}
}
