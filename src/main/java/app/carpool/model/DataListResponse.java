/*
 * Carries a list of OrderItem entries on top of ApiRequest. The setter stores the list without
 * copying it, and it is null until set.
 */
package app.carpool.model;

import java.util.List;

public class DataListResponse  extends ApiRequest {
	
	private static final long serialVersionUID = -5793907269562277286L;
	
	private List<OrderItem> data;

	public List<OrderItem> getData() {
		return data;
	}

	public void setData(List<OrderItem> data) {
		this.data = data;
	}

	/**
	 * Static accessor that returns the class's serialization id constant.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	
}
