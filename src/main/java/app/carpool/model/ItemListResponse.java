/*
 * Carries a list of ConversationInfo entries as an ApiRequest subtype; list is null until setList
 * assigns it.
 */
package app.carpool.model;

import java.util.List;

public class ItemListResponse extends ApiRequest{
	

	private static final long serialVersionUID = 1977156536023919735L;
	
	private List<ConversationInfo> list;

	public List<ConversationInfo> getList() {
		return list;
	}

	public void setList(List<ConversationInfo> list) {
		this.list = list;
	}
}
