package app.carpool.model;

import java.util.List;

/**
 * Reply listing the car models of a brand.
 */
public class CarModelList extends ApiRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Null, not empty, when nothing filled it, so check before iterating.
	 */
	private List<String> model;

	public List<String> getModel() {
		return model;
	}
}
