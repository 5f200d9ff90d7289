// Part of the Fresco stand-in (not the maker's library): builds a controller (an.a_2) for an image
// request; b(request) and b() are the obfuscated names the code uses for setImageRequest and build.
// When the old controller already loads the same image for the same listener, it is kept.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {

	protected Uri uri;
	protected ResizeOptions resizeOptions;
	@SuppressWarnings("rawtypes")
	protected an.h_2 listener;
	private DraweeController oldController;

	public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
		this.oldController = oldController;
		return this;
	}

	public PipelineDraweeControllerBuilder setImageRequest(ImageRequest request) {
		uri = request.getSourceUri();
		resizeOptions = request.getResizeOptions();
		return this;
	}

	public PipelineDraweeControllerBuilder b(ImageRequest request) {
		return setImageRequest(request);
	}

	public an.a_2 build() {
		if (oldController instanceof an.a_2
				&& ((an.a_2) oldController).loads(uri, resizeOptions, listener)) {
			return (an.a_2) oldController;
		}
		return new an.a_2(uri, resizeOptions, listener);
	}

	public an.a_2 b() {
		return build();
	}
}
