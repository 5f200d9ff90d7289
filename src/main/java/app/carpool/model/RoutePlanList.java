/*
 * Wraps a list of RoutePlan objects as an ApiRequest subtype; routes is null until setRoutes is
 * called.
 */
package app.carpool.model;

import java.io.Serializable;
import java.util.List;

public class RoutePlanList  extends ApiRequest implements Serializable{
	private List<RoutePlan> routes;

	public void setRoutes(List<RoutePlan> routes) {
		this.routes = routes;
	}

	public List<RoutePlan> getRoutes() {
		return routes;
	}
	
}
