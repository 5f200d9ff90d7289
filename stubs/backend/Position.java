/*
 * Part of the backend stand-in (not the real service): a position the safety mode posted
 * (safe.php, kind "safe") or an alert (warn.php, kind "warn"), kept per mobile.
 */
package backend;

public class Position {
	public final String mobile;
	public final String kind;
	public final double lat, lng;
	public final long time = Backend.now();

	Position(String mobile, String kind, double lat, double lng) {
		this.mobile = mobile;
		this.kind = kind;
		this.lat = lat;
		this.lng = lng;
	}
}
