package app.carpool.model;

import java.io.Serializable;

/**
 * One trip of the order history: places, start time (seconds), the other party, the order's
 * status text and price.
 */
public class OrderItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String s_des;
	private String e_des;
	/**
	 * Seconds, formatted by DateUtil for the list.
	 */
	private long startTime;
	private String name;
	/**
	 * Shown as-is as the order list's status text.
	 */
	private String order_status;
	/**
	 * Text, shown by OrderListAdapter with " 元" appended.
	 */
	private String price;
	private String head_img;

	public String getS_des() {
		return s_des;
	}

	public String getE_des() {
		return e_des;
	}

	public long getStartTime() {
		return startTime;
	}

	public String getName() {
		return name;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getPrice() {
		return price;
	}

	public String getHead_img() {
		return head_img;
	}
}
