/*
 * Holds one route plan as six strings with setters and getters and no parsing, so price and time
 * stay text exactly as supplied. It implements Serializable without declaring serialVersionUID.
 * The runtime therefore computes the id from the class shape, and any change to the fields alters
 * it.
 */
package app.carpool.model;

import java.io.Serializable;

public class RoutePlan implements Serializable{
	private String price;
	private String s_des;
	private String e_des;
	private String time;
	private String cycle;
	private String remark;
	
	public void setPrice(String price) {
		this.price = price;
	}
	public void setS_des(String s_des) {
		this.s_des = s_des;
	}
	public void setE_des(String e_des) {
		this.e_des = e_des;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getPrice() {
		return price;
	}
	public String getS_des() {
		return s_des;
	}
	public String getE_des() {
		return e_des;
	}
	public String getTime() {
		return time;
	}
	public String getCycle() {
		return cycle;
	}
	public String getRemark() {
		return remark;
	}
	
}
