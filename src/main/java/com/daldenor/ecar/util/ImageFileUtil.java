package com.daldenor.ecar.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files: sample sizes for decoding, JPEG compression to a size limit, saving, and paths.
 */
public class ImageFileUtil {
	/**
	 * The largest power of two that keeps the decoded image at least reqWidth x reqHeight.
	 */
	public static int calcInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int size = 1;
		if (reqWidth <= 0 || reqHeight <= 0)
			return size;
		// Example: a 4000x3000 image with 1000x1000 requested gives 2 (2000x1500); 4 would give
		// 1000x750, which is too short.
		while (options.outWidth / (size * 2) >= reqWidth && options.outHeight / (size * 2) >= reqHeight)
			size *= 2;
		return size;
	}

	/**
	 * The smallest power of two that brings the longer side down to maxSide or less.
	 */
	public static int calcSampleSizeBySide(BitmapFactory.Options options, int maxSide) {
		int size = 1;
		// Example: a longer side of 4500 with maxSide 2000 gives 4, since at 2 the side is still
		// 2250. A failed bounds decode leaves the sides negative, which gives 1.
		while (Math.max(options.outWidth, options.outHeight) / size > maxSide)
			size *= 2;
		return size;
	}

	/**
	 * Compresses the image at path to a JPEG of at most maxKb kilobytes, off the UI thread; the
	 * callback hears the start, the new file's path or the failure on the UI thread.
	 */
	public static void compressAsync(final String path, final int maxKb, final CompressCallback callback) {
		// Bound to the main looper, so the result reaches the UI thread whichever thread called.
		final Handler handler = new Handler(Looper.getMainLooper());
		// Runs on the calling thread, before the worker starts.
		callback.onStart();
		new Thread() {
			@Override
			public void run() {
				final String result = compress(path, maxKb);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result == null)
							callback.onFail();
						else
							callback.onSuccess(result);
					}
				});
			}
		}.start();
	}

	private static String compress(String path, int maxKb) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			// The bounds-only decode comes first, so the full decode is already subsampled to
			// about 2000 px on the longer side.
			options.inSampleSize = calcSampleSizeBySide(options, 2000);
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			// A file that can't be decoded gives null and is reported as a failure.
			if (bitmap == null)
				return null;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int quality = 100;
			do {
				out.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
				quality -= 10;
			} while (out.size() > maxKb * 1024 && quality > 0);
			return write(out.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Saves the bitmap as a JPEG and returns the file's path.
	 */
	public static String saveBitmap(Bitmap bitmap) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return write(out.toByteArray());
	}

	private static String write(byte[] data) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "ecar/images");
		if (!dir.exists() && !dir.mkdirs())
			throw new IOException("cannot create " + dir);
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(data);
		} finally {
			fos.close();
		}
		return file.getAbsolutePath();
	}

	/**
	 * The app's files directory, ending in "/": on the SD card when mounted, else internal.
	 */
	public static String getFileDir(Context c) {
		// getExternalFilesDir may return null, and internal storage is used then too.
		File dir = DeviceUtil.isSdCardMounted() ? c.getExternalFilesDir(null) : null;
		return (dir != null ? dir : c.getFilesDir()).getAbsolutePath() + "/";
	}

	/**
	 * The file path behind a file:// or content:// uri; null when it has none.
	 */
	public static String getPathFromUri(Context c, Uri uri) {
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		// Any scheme other than file asks the content resolver for the media DATA column.
		Cursor cursor = c.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor == null)
			return null;
		try {
			// An empty result gives null.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
