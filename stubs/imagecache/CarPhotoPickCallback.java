// Part of the Fresco stand-in (not the maker's library), under the renamed name the code uses for
// the builder of the image cache settings (imagecache.VehicleListPickCallback).
package imagecache;

import java.io.File;

public class CarPhotoPickCallback {

	int memoryCacheSize = 8;
	int diskCacheSize;
	int diskCacheMinSize;
	int threadCount = 1;
	String diskCachePath;
	File cacheDirectory;

	CarPhotoPickCallback() {
	}

	public CarPhotoPickCallback setMemoryCacheSize(int megabytes) {
		memoryCacheSize = megabytes;
		return this;
	}

	public CarPhotoPickCallback setDiskCacheSize(int megabytes) {
		diskCacheSize = megabytes;
		return this;
	}

	public CarPhotoPickCallback setDiskCacheMinSize(int megabytes) {
		diskCacheMinSize = megabytes;
		return this;
	}

	public CarPhotoPickCallback setThreadCount(int count) {
		threadCount = count;
		return this;
	}

	public CarPhotoPickCallback setDiskCachePath(String path) {
		diskCachePath = path;
		return this;
	}

	public CarPhotoPickCallback setCacheDirectory(File directory) {
		cacheDirectory = directory;
		return this;
	}

	public VehicleListPickCallback build() {
		return new VehicleListPickCallback(this);
	}
}
