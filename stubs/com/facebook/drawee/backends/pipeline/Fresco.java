// Part of the Fresco stand-in (not the maker's library): the entry point. initialize(context,
// config) sets up the image pipeline with the memory cache size of the given settings; it hands out
// controller builders (newDraweeControllerBuilder()) and the image pipeline (getImagePipeline()).
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {

	private Fresco() {
	}

	/**
	 * Ignores context; real Fresco builds its pipeline from it.
	 */
	public static void initialize(Context context, ImagePipelineConfig config) {
		if (config != null && config.getMainDiskCacheConfig() != null) {
			ImagePipeline.configure(config.getMainDiskCacheConfig().getMemoryCacheSize());
		} else {
			ImagePipeline.get();
		}
	}

	public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
		return new PipelineDraweeControllerBuilder();
	}

	public static ImagePipeline getImagePipeline() {
		return ImagePipeline.get();
	}
}
