// Part of the Fresco stand-in (not the maker's library): the image pipeline. It decodes local image
// files (a file:// Uri or a plain path) and keeps the bitmaps in a memory cache (least recently
// used first out), keyed by address; isInBitmapMemoryCache(request) tells whether a request's image
// is in that cache, clearCaches() empties it. Other addresses are not fetched: loading them fails.
package com.facebook.imagepipeline.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.LruCache;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.IOException;

public class ImagePipeline {

	private static final int DEFAULT_CACHE_MB = 8;
	private static ImagePipeline instance;

	private final LruCache<String, Bitmap> memoryCache;

	private ImagePipeline(int cacheMb) {
		memoryCache = new LruCache<String, Bitmap>(Math.max(1, cacheMb) * 1024) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return Math.max(1, value.getByteCount() / 1024);
			}
		};
	}

	/** The pipeline, with a memory cache of the given megabytes from now on. */
	public static synchronized void configure(int memoryCacheMb) {
		instance = new ImagePipeline(memoryCacheMb);
	}

	/** The pipeline (with the default cache if the app has not configured it). */
	public static synchronized ImagePipeline get() {
		if (instance == null) {
			instance = new ImagePipeline(DEFAULT_CACHE_MB);
		}
		return instance;
	}

	/** Whether the request's image is in the memory cache. */
	public boolean isInBitmapMemoryCache(ImageRequest request) {
		return request.getSourceUri() != null
				&& memoryCache.get(request.getSourceUri().toString()) != null;
	}

	/** Empties the cache (the stand-in keeps no disk cache). */
	public void clearCaches() {
		memoryCache.evictAll();
	}

	/** The image of a local file, from the cache or decoded (and then cached). */
	public Bitmap fetchDecodedImage(Uri uri, ResizeOptions resizeOptions) throws IOException {
		if (uri == null) {
			throw new IOException("no image address");
		}
		String key = uri.toString();
		// Keyed by the address alone, unlike Fresco's cache key, which also holds the resize
		// options.
		Bitmap cached = memoryCache.get(key);
		if (cached != null) {
			return cached;
		}
		String path;
		if ("file".equals(uri.getScheme())) {
			path = uri.getPath();
		} else if (uri.getScheme() == null) {
			path = key;
		} else {
			throw new IOException("not a local file, not fetched: " + uri);
		}
		if (path == null || !new File(path).isFile()) {
			throw new IOException("no such file: " + path);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		if (resizeOptions != null && resizeOptions.width > 0 && resizeOptions.height > 0) {
			while (options.outWidth / (sample * 2) >= resizeOptions.width
					&& options.outHeight / (sample * 2) >= resizeOptions.height) {
				sample *= 2;
			}
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			throw new IOException("not an image: " + path);
		}
		memoryCache.put(key, bitmap);
		return bitmap;
	}
}
