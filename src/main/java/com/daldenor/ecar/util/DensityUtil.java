package com.daldenor.ecar.util;

import android.content.res.Resources;

/**
 * dp to pixels on the device's own display.
 */
public class DensityUtil {
	public static int dpToPx(float dp) {
		// Resources.getSystem() gives the display density without needing a Context.
		return DeviceUtil.dipToPx(dp, Resources.getSystem());
	}
}
