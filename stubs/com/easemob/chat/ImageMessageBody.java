// Stand-in for the Easemob chat SDK (outside code): the body of an image message, an image file
// kept as its local path (see FileMessageBody).
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {

	public ImageMessageBody(File imageFile) {
		super(imageFile);
	}
}
