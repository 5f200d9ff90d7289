/*
 * Starts and stops SendPositionService through explicit Intents that name that class.
 */
package com.daldenor.ecar.util;

import android.content.Context;
import android.content.Intent;

import com.daldenor.ecar.service.SendPositionService;

public class PositionServiceHelper {
	public static void startPositionService(Context c) {
		Intent intent = new Intent(c, SendPositionService.class);
		c.startService(intent);
	}

	public static void stopPositionService(Context c) {
		Intent intent = new Intent(c, SendPositionService.class);
		c.stopService(intent);
	}
}
