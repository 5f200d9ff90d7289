// Part of the Fresco stand-in (not the maker's library), under the renamed name the code uses for
// Fresco's start-up (SysApplication): sets up the image pipeline (ImagePipeline) with the memory cache
// size of the given settings.
package imageloader;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

import imagepipeline.ImagePipelineConfig;

public class Fresco {

	private Fresco() {
	}

	public static void initialize(Context context, ImagePipelineConfig config) {
		if (config != null && config.getMainDiskCacheConfig() != null) {
			ImagePipeline.configure(config.getMainDiskCacheConfig().getMemoryCacheSize());
		} else {
			ImagePipeline.get();
		}
	}
}
