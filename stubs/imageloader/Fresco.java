// Part of the Fresco stand-in (not the maker's library), under the renamed name the code uses for
// Fresco's start-up (SysApplication): sets up the image pipeline (ba.c_2) with the memory cache
// size of the given settings.
package imageloader;

import android.content.Context;

import imagepipeline.ImagePipelineConfig;

public class Fresco {

	private Fresco() {
	}

	public static void initialize(Context context, ImagePipelineConfig config) {
		if (config != null && config.getMainDiskCacheConfig() != null) {
			ba.c_2.configure(config.getMainDiskCacheConfig().getMemoryCacheSize());
		} else {
			ba.c_2.get();
		}
	}
}
