/*
 * Returns the running device's Android API level from Build.VERSION.SDK_INT.
 */
package com.daldenor.ecar.util;

import android.os.Build;

public class SdkVersion {
	public static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}
}
