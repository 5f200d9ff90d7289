package codec;

import android.util.Base64;

/**
 * Base64 for serialized values kept as text in preferences.
 */
public class ByteCodec {
	/**
	 * Base64.DEFAULT breaks long output into lines; decode with DEFAULT accepts those line breaks.
	 */
	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.DEFAULT);
	}

	public static byte[] decode(byte[] data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
