/*
 * Holds the server's detail reply for a route or order. It has getters and no setters, so its
 * values come from whatever deserializes the reply, and status and msg come from ApiRequest.
 */
package app.carpool.model;

import java.util.List;

/**
 * Detail of a route or order: its passengers, places, remark, price, start time (seconds),
 * repeat cycle and driver.
 */
public class CarpoolingDetailResponse extends ApiRequest {

	private static final long serialVersionUID = 1L;

	private List<PassengerInfo> passengers;
	private String s_des;
	/**
	 * The end place is keyed d_des here, where DriverInfo and OrderResponse use e_des, because
	 * each JSON key is the field name; price is also text here, not an int.
	 */
	private String d_des;
	private String remark;
	private String price;
	private long startTime;
	private String cycle;
	private String driverHeadURL;
	private String driverPhone;
	private String driverName;

	public List<PassengerInfo> getPassengers() {
		return passengers;
	}

	public String getS_des() {
		return s_des;
	}

	public String getD_des() {
		return d_des;
	}

	public String getRemark() {
		return remark;
	}

	public String getPrice() {
		return price;
	}

	public long getStartTime() {
		return startTime;
	}

	public String getCycle() {
		return cycle;
	}

	public String getDriverHeadURL() {
		return driverHeadURL;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public String getDriverName() {
		return driverName;
	}
}
