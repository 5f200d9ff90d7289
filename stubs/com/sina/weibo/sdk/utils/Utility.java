// Stand-in for the Weibo SDK: generateGUID() makes a fresh unique identifier for a shared media
// object.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {
	private Utility() {
	}

	public static String generateGUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
