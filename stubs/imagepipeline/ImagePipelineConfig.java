// Part of the Fresco stand-in (not the maker's library), under the renamed name the code uses for
// the pipeline settings (SysApplication): they carry the cache settings to imageloader.Fresco.
package imagepipeline;

import android.content.Context;

import imagecache.VehicleListPickCallback;

public class ImagePipelineConfig {

	private final VehicleListPickCallback mainDiskCacheConfig;

	private ImagePipelineConfig(Builder builder) {
		mainDiskCacheConfig = builder.mainDiskCacheConfig;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public VehicleListPickCallback getMainDiskCacheConfig() {
		return mainDiskCacheConfig;
	}

	public static class Builder {
		private VehicleListPickCallback mainDiskCacheConfig;

		Builder() {
		}

		public Builder setMainDiskCacheConfig(VehicleListPickCallback config) {
			mainDiskCacheConfig = config;
			return this;
		}

		public ImagePipelineConfig build() {
			return new ImagePipelineConfig(this);
		}
	}
}
