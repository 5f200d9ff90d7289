/*
 * Extends UserSummary with an is_upload_car flag, which is false until set, and a hobby string,
 * both read and written through plain accessors.
 */
package app.carpool.model;

public class UserDetail extends UserSummary{
	private static final long serialVersionUID = 3772449008859461847L;
	
	public boolean isIs_upload_car() {
		return is_upload_car;
	}

	public void setIs_upload_car(boolean is_upload_car) {
		this.is_upload_car = is_upload_car;
	}

	private boolean is_upload_car;
	
	private String hobby;

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}
}
