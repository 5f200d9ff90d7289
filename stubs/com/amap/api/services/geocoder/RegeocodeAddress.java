// Part of the AMap search stand-in (not the maker's SDK): the address of a point: province, city,
// city code, district and the whole address (province + city + district + street).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

	private final String formatAddress;
	private final String province;
	private final String city;
	private final String district;
	private final String cityCode;

	RegeocodeAddress(String formatAddress, String province, String city, String district,
			String cityCode) {
		this.formatAddress = formatAddress;
		this.province = province;
		this.city = city;
		this.district = district;
		this.cityCode = cityCode;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getCityCode() {
		return cityCode;
	}
}
