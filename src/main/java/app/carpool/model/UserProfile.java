/*
 * Holds a user's profile fields with accessors and no logic, as an ApiRequest subtype. UserSummary
 * keeps gender and carpool_count as ints. Here gendar and carpool_count are boxed Integers that
 * read null until set.
 */
package app.carpool.model;

public class UserProfile extends ApiRequest{

	private static final long serialVersionUID = 5879639184734821561L;
	private String nickName;
	private String mobile;
	private Integer gendar;
	private String head_URL;
	private Integer carpool_count;
	private String hobby;
	/**
	 * Primitive double, so it reads 0.0 when never set and cannot show absence the way the boxed
	 * fields can.
	 */
	private double success_rate;
	
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public Integer getGendar() {
		return gendar;
	}
	public void setGendar(Integer gendar) {
		this.gendar = gendar;
	}
	public String getHead_URL() {
		return head_URL;
	}
	public void setHead_URL(String head_URL) {
		this.head_URL = head_URL;
	}
	public Integer getCarpool_count() {
		return carpool_count;
	}
	public void setCarpool_count(Integer carpool_count) {
		this.carpool_count = carpool_count;
	}
	public String getHobby() {
		return hobby;
	}
	public void setHobby(String hobby) {
		this.hobby = hobby;
	}
	public double getSuccess_rate() {
		return success_rate;
	}
	public void setSuccess_rate(double success_rate) {
		this.success_rate = success_rate;
	}
	
}
