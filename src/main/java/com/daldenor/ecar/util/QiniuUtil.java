package com.daldenor.ecar.util;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;

import java.io.File;

import api.ApiConfig;

/**
 * Upload settings and cache-file clean-up.
 */
public class QiniuUtil {
	/**
	 * Uploads go to the app's own server (the server setting, api.ApiConfig.url).
	 */
	public static Configuration createConfig() {
		ServiceAddress up = new ServiceAddress(ApiConfig.url("http://203.0.113.10:8080"));
		// The same address serves as both entries of the zone.
		return new Configuration.Builder().zone(new Zone(up, up)).build();
	}

	/**
	 * Deletes the directory and everything under it.
	 */
	public static void deleteDir(String path) {
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				deleteDir(file.getAbsolutePath());
			}
		}
		// Runs after the children are removed, since a directory is deleted only when empty. For a
		// plain file listFiles is null, and only the file itself is deleted.
		dir.delete();
	}
}
