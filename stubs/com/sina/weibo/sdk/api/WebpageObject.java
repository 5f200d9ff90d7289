// Stand-in for the Weibo SDK (its names exactly as the code writes them): a web page to share.
// Fields as ShareActivity fills them: a = the page URL, c = an identifier (bw.p_2.a()), d = title,
// e = description, f = the default post text; a(Bitmap) keeps the thumbnail as compressed bytes.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WebpageObject {
	public String a;
	public String c;
	public String d;
	public String e;
	public String f;
	public byte[] thumbData;

	public WebpageObject() {
	}

	public final void a(Bitmap bitmap) {
		if (bitmap == null) {
			thumbData = null;
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}

	/** A share needs the page URL and an identifier. */
	public boolean checkArgs() {
		return a != null && a.length() > 0 && c != null && c.length() > 0;
	}
}
