/*
 * Part of the backend stand-in (not the real service): the start and end of a route or an order,
 * read from a form's s_lat, s_lng, e_lat, e_lng, s_des, e_des and put into replies the same way.
 */
package backend;

import java.util.Map;

public class Places {
	public double sLat, sLng, eLat, eLng;
	public String sDes, eDes;

	void readPlaces(Map<String, String> form) {
		sLat = RoutePaths.d(form, "s_lat");
		sLng = RoutePaths.d(form, "s_lng");
		eLat = RoutePaths.d(form, "e_lat");
		eLng = RoutePaths.d(form, "e_lng");
		sDes = form.get("s_des");
		eDes = form.get("e_des");
	}

	/** Puts the places under the reply keys s_lat, s_lng, e_lat, e_lng, s_des, e_des. */
	void putPlaces(Map<String, Object> reply) {
		reply.put("s_lat", sLat);
		reply.put("s_lng", sLng);
		reply.put("e_lat", eLat);
		reply.put("e_lng", eLng);
		reply.put("s_des", sDes);
		reply.put("e_des", eDes);
	}
}
