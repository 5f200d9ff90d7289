/*
 * Holds the details of one carpool as plain fields with get/set pairs and no logic, and extends
 * ApiRequest so it shares that type's members. Callers fill it through the setters and read it
 * back through the getters. No method validates, converts or derives a value.
 */
package app.carpool.model;

public class CarpoolDetail  extends ApiRequest{

	/**
	 * Fixed serialization id; if instances are serialized, changing it makes data written earlier
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 4089116399099310740L;
	
	private String car_plate_no;
	private String car_img_url;
	private String driver_mobile;
	private String driver_name;
	/**
	 * Boxed like every other numeric field except startTime, so it reads null until set, and
	 * unboxing a null getter result into an int or double throws NullPointerException.
	 */
	private Integer driver_gendar;
	private String s_des;
	private Double s_lat;
	private Double s_lng;
	private String e_des;
	private Double e_lat;
	private Double e_lng;
	private String groupId;
	private Integer o_id;
	/**
	 * Primitive long, so it defaults to 0 rather than null, and an unset start time cannot be told
	 * apart from a value of 0.
	 */
	private long  startTime;
	
	public String getGroupId() {
		return groupId;
	}
	
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public Integer getO_id() {
		return o_id;
	}

	public void setO_id(Integer o_id) {
		this.o_id = o_id;
	}

	public String getS_des() {
		return s_des;
	}

	public void setS_des(String s_des) {
		this.s_des = s_des;
	}

	public Double getS_lat() {
		return s_lat;
	}

	public Double getS_lng() {
		return s_lng;
	}

	public String getE_des() {
		return e_des;
	}

	public void setE_des(String e_des) {
		this.e_des = e_des;
	}

	public void setS_lat(Double s_lat) {
		this.s_lat = s_lat;
	}

	public void setS_lng(Double s_lng) {
		this.s_lng = s_lng;
	}

	public Double getE_lat() {
		return e_lat;
	}

	public void setE_lat(Double e_lat) {
		this.e_lat = e_lat;
	}

	public Double getE_lng() {
		return e_lng;
	}

	public void setE_lng(Double e_lng) {
		this.e_lng = e_lng;
	}

	public String getCar_plate_no() {
		return car_plate_no;
	}

	public void setCar_plate_no(String car_plate_no) {
		this.car_plate_no = car_plate_no;
	}

	public String getCar_img_url() {
		return car_img_url;
	}

	public void setCar_img_url(String car_img_url) {
		this.car_img_url = car_img_url;
	}

	public String getDriver_mobile() {
		return driver_mobile;
	}

	public void setDriver_mobile(String driver_mobile) {
		this.driver_mobile = driver_mobile;
	}

	public String getDriver_name() {
		return driver_name;
	}

	public void setDriver_name(String driver_name) {
		this.driver_name = driver_name;
	}

	public Integer getDriver_gendar() {
		return driver_gendar;
	}

	public void setDriver_gendar(Integer driver_gendar) {
		this.driver_gendar = driver_gendar;
	}	
	
}
