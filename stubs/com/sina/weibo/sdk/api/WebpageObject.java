// Stand-in for the Weibo SDK: a web page to share. Fields as ShareActivity fills them: actionUrl =
// the page URL, identify = an identifier (Utility.generateGUID()), title, description, defaultText
// = the default post text; setThumbImage(Bitmap) keeps the thumbnail as compressed bytes.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WebpageObject {
	public String actionUrl;
	public String identify;
	public String title;
	public String description;
	public String defaultText;
	public byte[] thumbData;

	public WebpageObject() {
	}

	public final void setThumbImage(Bitmap bitmap) {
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
		return actionUrl != null && actionUrl.length() > 0 && identify != null && identify.length() > 0;
	}
}
