/*
 * Carries a list of DriverInfo entries as an ApiRequest subtype; drivers is null until setDrivers
 * is called.
 */
package app.carpool.model;

import java.util.List;

public class DriverListResponse extends ApiRequest {
	
	private static final long serialVersionUID = 1L;

	private List<DriverInfo> drivers;

	public List<DriverInfo> getDrivers() {
		return drivers;
	}

	public void setDrivers(List<DriverInfo> drivers) {
		this.drivers = drivers;
	}
	
}
