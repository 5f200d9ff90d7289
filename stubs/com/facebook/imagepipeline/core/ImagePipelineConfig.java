// Part of the Fresco stand-in (not the maker's library): the pipeline settings (SysApplication);
// they carry the cache settings to Fresco.initialize.
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;

public class ImagePipelineConfig {

	private final DiskCacheConfig mainDiskCacheConfig;

	private ImagePipelineConfig(Builder builder) {
		mainDiskCacheConfig = builder.mainDiskCacheConfig;
	}

	/**
	 * The context is ignored here, unlike Fresco's builder, which keeps it.
	 */
	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public DiskCacheConfig getMainDiskCacheConfig() {
		return mainDiskCacheConfig;
	}

	public static class Builder {
		private DiskCacheConfig mainDiskCacheConfig;

		Builder() {
		}

		public Builder setMainDiskCacheConfig(DiskCacheConfig config) {
			mainDiskCacheConfig = config;
			return this;
		}

		public ImagePipelineConfig build() {
			return new ImagePipelineConfig(this);
		}
	}
}
