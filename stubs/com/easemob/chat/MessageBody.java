// Stand-in for the Easemob chat SDK (outside code): the common type of a message's content
// (text, voice, image, location, CMD), returned by EMMessage.getBody().
package com.easemob.chat;

public abstract class MessageBody {
}
