package app.carpool.model;

import java.io.Serializable;

/**
 * A passenger of a route; confirm is true once the driver has confirmed the passenger.
 */
public class PassengerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String head_img;
	private String mobile;
	private String nickname;
	/**
	 * False when missing, so an unconfirmed passenger and an absent key look the same.
	 */
	private boolean confirm;

	public String getHead_img() {
		return head_img;
	}

	/**
	 * Only the display fields have setters. confirm has none.
	 */
	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public boolean isConfirm() {
		return confirm;
	}
}
