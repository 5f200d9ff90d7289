// Part of the Fresco stand-in (not the maker's library), under the renamed name the code uses for
// the image cache settings (SysApplication): memory cache size in megabytes, disk cache sizes,
// decoding threads and the cache directory. Only the memory cache size is used: the stand-in
// decodes local files on the main looper and keeps no disk cache.
package imagecache;

import java.io.File;

public class VehicleListPickCallback {

	final int memoryCacheSize;
	final int diskCacheSize;
	final int diskCacheMinSize;
	final int threadCount;
	final String diskCachePath;
	final File cacheDirectory;

	VehicleListPickCallback(CarPhotoPickCallback builder) {
		memoryCacheSize = builder.memoryCacheSize;
		diskCacheSize = builder.diskCacheSize;
		diskCacheMinSize = builder.diskCacheMinSize;
		threadCount = builder.threadCount;
		diskCachePath = builder.diskCachePath;
		cacheDirectory = builder.cacheDirectory;
	}

	public static CarPhotoPickCallback newBuilder() {
		return new CarPhotoPickCallback();
	}

	public int getMemoryCacheSize() {
		return memoryCacheSize;
	}
}
