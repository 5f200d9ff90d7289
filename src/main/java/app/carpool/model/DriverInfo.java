package app.carpool.model;

import java.io.Serializable;

/**
 * A driver's route matching a passenger's trip: places, price per seat (yuan), distance
 * (metres), start time (seconds) and how often the two have shared a ride.
 */
public class DriverInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int route_id;
	/**
	 * Primitive coordinates read 0.0 when missing, which is itself a valid position.
	 */
	private double s_lat;
	private double s_lng;
	private double e_lat;
	private double e_lng;
	private String s_des;
	private String e_des;
	private String img_url;
	private String name;
	/**
	 * Whole yuan, since price is an int, while distance below is a double.
	 */
	private int price;
	private double distance;
	/**
	 * Seconds. Multiply by 1000 for the milliseconds java.util.Date expects.
	 */
	private long startTime;
	private int shareCount;

	public int getRoute_id() {
		return route_id;
	}

	public double getS_lat() {
		return s_lat;
	}

	public double getS_lng() {
		return s_lng;
	}

	public double getE_lat() {
		return e_lat;
	}

	public double getE_lng() {
		return e_lng;
	}

	public String getS_des() {
		return s_des;
	}

	public String getE_des() {
		return e_des;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getName() {
		return name;
	}

	public int getPrice() {
		return price;
	}

	public double getDistance() {
		return distance;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getShareCount() {
		return shareCount;
	}
}
