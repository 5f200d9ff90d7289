// Part of the Fresco stand-in (not the maker's library): builds a controller
// (AbstractDraweeController) for an image request or address, with a controller listener. When
// the old controller already loads the same image for the same listener, it is kept.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {

	private Uri uri;
	private ResizeOptions resizeOptions;
	@SuppressWarnings("rawtypes")
	private ControllerListener listener;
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

	public PipelineDraweeControllerBuilder setUri(Uri imageUri) {
		uri = imageUri;
		resizeOptions = null;
		return this;
	}

	@SuppressWarnings("rawtypes")
	public PipelineDraweeControllerBuilder setControllerListener(ControllerListener controllerListener) {
		listener = controllerListener;
		return this;
	}

	public AbstractDraweeController build() {
		// Reused only for the same image and listener; real Fresco reinitializes and reuses any
		// pipeline controller given.
		if (oldController instanceof AbstractDraweeController
				&& ((AbstractDraweeController) oldController).loads(uri, resizeOptions, listener)) {
			return (AbstractDraweeController) oldController;
		}
		return new AbstractDraweeController(uri, resizeOptions, listener);
	}
}
