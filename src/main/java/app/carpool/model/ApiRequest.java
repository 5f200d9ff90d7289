package app.carpool.model;

import java.io.Serializable;

/**
 * Every server reply: its status ("ok" or a case such as "no_money", "timeout") and msg.
 * The subclasses add the reply's fields; JSON key = field name.
 */
public class ApiRequest implements Serializable {

	/**
	 * Each subclass declares its own serialVersionUID of 1L. Changing one breaks reading instances
	 * serialized before the change.
	 */
	private static final long serialVersionUID = 1L;

	private String status;
	private String msg;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
