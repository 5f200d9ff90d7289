// Stand-in for the Easemob chat SDK (outside code): one event handed to an EMEventListener.
// getData() is the EMMessage for EventNewMessage and EventNewCMDMessage, and the List<EMMessage>
// that arrived while the user was logged out for EventOfflineMessage.
package com.easemob;

public class EMNotifierEvent {

	public enum Event {
		EventNewMessage, EventNewCMDMessage, EventOfflineMessage, EventDeliveryAck, EventReadAck
	}

	private final Event event;
	private final Object data;

	public EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}
}
