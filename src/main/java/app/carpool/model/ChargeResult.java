package app.carpool.model;

/**
 * Reply to a charge request: the payment charge as JSON text, handed to the payment screen.
 */
public class ChargeResult extends ApiRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Passed on as raw text. Nothing here parses or checks it.
	 */
	private String jsonString;

	public String getJsonString() {
		return jsonString;
	}
}
