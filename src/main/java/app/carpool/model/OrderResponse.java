/*
 * Holds a route reply with the driver's profile and car, the route's end points and, separately,
 * the passenger's own end points. It has getters only, so deserialization fills every field. price
 * and carpool_count are whole numbers, while success_rate is a double. Fields missing from the
 * reply keep Java defaults: 0, 0.0, false or null.
 */
package app.carpool.model;

/**
 * A driver's route as a passenger sees it before joining: driver, car, places, price per seat
 * (yuan), start time (seconds) and, once joined, the passenger's own places.
 */
public class OrderResponse extends ApiRequest {

	private static final long serialVersionUID = 1L;

	private String driver_name;
	private int carpool_count;
	private String s_des;
	private String e_des;
	private String remark;
	private int price;
	private double success_rate;
	private long startTime;
	/**
	 * These are boxed Double, unlike the route's own primitive coordinates, so a reply without
	 * these keys leaves null instead of 0.0; unboxing a null throws NullPointerException, so check
	 * before using them as numbers.
	 */
	private Double passenger_s_lat;
	private Double passenger_s_lng;
	private Double passenger_e_lat;
	private Double passenger_e_lng;
	/**
	 * The route's own start and end points, which stay 0.0 when absent.
	 */
	private double s_lat;
	private double s_lng;
	private double e_lat;
	private double e_lng;
	private int gender;
	private String car_plate;
	private String car_model;
	private String car_img;
	private String head_url;
	private String mobile;

	public String getDriver_name() {
		return driver_name;
	}

	public int getCarpool_count() {
		return carpool_count;
	}

	public String getS_des() {
		return s_des;
	}

	public String getE_des() {
		return e_des;
	}

	public String getRemark() {
		return remark;
	}

	public int getPrice() {
		return price;
	}

	public double getSuccess_rate() {
		return success_rate;
	}

	public long getStartTime() {
		return startTime;
	}

	public Double getPassenger_s_lat() {
		return passenger_s_lat;
	}

	public Double getPassenger_s_lng() {
		return passenger_s_lng;
	}

	public Double getPassenger_e_lat() {
		return passenger_e_lat;
	}

	public Double getPassenger_e_lng() {
		return passenger_e_lng;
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

	public int getGender() {
		return gender;
	}

	public String getCar_plate() {
		return car_plate;
	}

	public String getCar_model() {
		return car_model;
	}

	public String getCar_img() {
		return car_img;
	}

	public String getHead_url() {
		return head_url;
	}

	public String getMobile() {
		return mobile;
	}
}
