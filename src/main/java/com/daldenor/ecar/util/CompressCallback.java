package com.daldenor.ecar.util;

/**
 * Hears ImageFileUtil.compressAsync on the UI thread.
 */
public interface CompressCallback {
	void onStart();

	/**
	 * path names the compressed copy, and the source file is not changed.
	 */
	void onSuccess(String path);

	void onFail();
}
