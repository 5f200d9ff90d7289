// Part of the Fresco stand-in (not the maker's library): the image cache settings (SysApplication)
// and their builder (newBuilder()): memory cache size in megabytes, disk cache sizes, decoding
// threads and the cache directory. Only the memory cache size is used: the stand-in decodes local
// files on the main looper and keeps no disk cache.
package com.facebook.cache.disk;

import java.io.File;

public class DiskCacheConfig {

	final int memoryCacheSize;
	/**
	 * Stored but never read in this stub, which keeps no disk cache; real Fresco sizes an actual
	 * disk cache from such settings.
	 */
	final int diskCacheSize;
	final int diskCacheMinSize;
	final int threadCount;
	final String diskCachePath;
	final File cacheDirectory;

	DiskCacheConfig(Builder builder) {
		memoryCacheSize = builder.memoryCacheSize;
		diskCacheSize = builder.diskCacheSize;
		diskCacheMinSize = builder.diskCacheMinSize;
		threadCount = builder.threadCount;
		diskCachePath = builder.diskCachePath;
		cacheDirectory = builder.cacheDirectory;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public int getMemoryCacheSize() {
		return memoryCacheSize;
	}

	public static class Builder {

		int memoryCacheSize = 8;
		int diskCacheSize;
		int diskCacheMinSize;
		int threadCount = 1;
		String diskCachePath;
		File cacheDirectory;

		Builder() {
		}

		public Builder setMemoryCacheSize(int megabytes) {
			memoryCacheSize = megabytes;
			return this;
		}

		public Builder setDiskCacheSize(int megabytes) {
			diskCacheSize = megabytes;
			return this;
		}

		public Builder setDiskCacheMinSize(int megabytes) {
			diskCacheMinSize = megabytes;
			return this;
		}

		public Builder setThreadCount(int count) {
			threadCount = count;
			return this;
		}

		public Builder setDiskCachePath(String path) {
			diskCachePath = path;
			return this;
		}

		public Builder setCacheDirectory(File directory) {
			cacheDirectory = directory;
			return this;
		}

		public DiskCacheConfig build() {
			return new DiskCacheConfig(this);
		}
	}
}
