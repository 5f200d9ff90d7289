// Stand-in for the Easemob chat SDK (outside code): a message body that carries a file (voice,
// image). The in-process chat service keeps the file where it is: the local path is the file
// itself, and after sending, the remote URL serves that file over HTTP (ChatFiles).
package com.easemob.chat;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {

	String localUrl;
	String remoteUrl;
	String fileName;

	FileMessageBody(File file) {
		localUrl = file.getAbsolutePath();
		fileName = file.getName();
	}

	public String getLocalUrl() {
		return localUrl;
	}

	/** null until the message was sent. */
	public String getRemoteUrl() {
		return remoteUrl;
	}

	public String getFileName() {
		return fileName;
	}

	boolean fileExists() {
		File file = new File(localUrl);
		return file.isFile() && file.length() > 0;
	}
}
