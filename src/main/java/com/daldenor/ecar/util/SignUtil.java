/*
 * Signs a parameter map by sorting its keys, joining each key directly to its value, appending a
 * fixed suffix, and returning the SHA-1 digest as lowercase hex.
 */
package com.daldenor.ecar.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtil {
	public static String sign(Map<String, String> parameterMap) {
		// sort parameters
		List<String> keys = new ArrayList<String>(parameterMap.size());
		for (String key : parameterMap.keySet()) {
			keys.add(key);
		}

		// Sorting makes the signature independent of the map's iteration order, e.g. {b=2, a=1}
		// always yields "a1b2" followed by the suffix.
		Collections.sort(keys);

		// packup the string
		StringBuffer signStrBuffer = new StringBuffer();
		for (String key : keys) {
			signStrBuffer.append(key + parameterMap.get(key));
		}
		signStrBuffer.append("YOUR_SIGN_SECRET");
		return sha1(signStrBuffer.toString());
	}

	public static String sha1(String data) {
		return digest(data, "sha-1");
	}

	private static String digest(String data, String digestType) {
		// Blank input is rejected with an IllegalArgumentException; a digest failure returns null
		// instead of throwing.
		if (data == null || "".equals(data.trim())) {
			throw new IllegalArgumentException("请输入要加密的内容");
		}
		if (digestType == null || "".equals(digestType.trim())) {
			digestType = "md5";
		}
		String result = null;
		try {
			MessageDigest md = MessageDigest.getInstance(digestType);
			md.update(data.getBytes("UTF8"));
			result = toHex(md.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	private static String toHex(byte[] bytes) {
		StringBuffer digestHexStr = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Adding 0x100 forces three hex digits, so dropping the first keeps a zero-padded
			// pair: byte 0x0A becomes 0x10A, "10a", then "0a".
			digestHexStr.append(Integer.toHexString(0x0100 + (bytes[i] & 0x00FF))
					.substring(1, 3));
		}
		return digestHexStr.toString();
	}
}
