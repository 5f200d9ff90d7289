// Part of the Fresco stand-in (not the maker's library): the entry point. It hands out controller
// builders (newDraweeControllerBuilder()) and the image pipeline (getImagePipeline()).
package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {

	private Fresco() {
	}

	public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
		return new PipelineDraweeControllerBuilder();
	}

	public static ImagePipeline getImagePipeline() {
		return ImagePipeline.get();
	}
}
