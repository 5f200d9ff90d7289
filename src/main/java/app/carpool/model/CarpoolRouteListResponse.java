/*
 * Wraps a list of CarpoolRoute objects as an ApiRequest subtype; routes stays null until setRoutes
 * is called.
 */
package app.carpool.model;

import java.util.List;

public class CarpoolRouteListResponse  extends ApiRequest {

    private static final long serialVersionUID = 1529699745552514860L;
    List<CarpoolRoute> routes;

    public List<CarpoolRoute> getRoutes() {
        return routes;
    }

    public void setRoutes(List<CarpoolRoute> routes) {
        this.routes = routes;
    }

}
