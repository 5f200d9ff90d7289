// Stand-in for the WeChat SDK (the old com.tencent.mm.sdk names): the message a share carries:
// title, description, a thumbnail (kept as compressed bytes) and the media object (a web page here).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
	public interface IMediaObject {
		boolean checkArgs();
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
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

	/**
	 * No size limits here, unlike WeChat's SDK, which rejects a thumbnail over 32 KB.
	 */
	final boolean checkArgs() {
		return mediaObject != null && mediaObject.checkArgs();
	}
}
