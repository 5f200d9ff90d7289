// Stand-in for the Easemob chat SDK (outside code): the body of a voice message, a recorded file
// kept as its local path (see FileMessageBody) and its length in seconds.
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody {

	private final int length;

	public VoiceMessageBody(File voiceFile, int length) {
		super(voiceFile);
		this.length = length;
	}

	public int getLength() {
		return length;
	}
}
