package entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 地址历史记录实体类
 */
@DatabaseTable(tableName = "tb_placedestinationhistory")
public class DestinationPlace {

	/**
	 * Assigned by ORMLite on insert. OriginPlace has the same fields but is stored in
	 * tb_placeoriginhistory.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * spinner and title are free text. lat and lng stay 0 until they are set.
	 */
	@DatabaseField(columnName = "spinner")
	private String spinner;

	// 地址
	@DatabaseField(columnName = "title")
	private String title;

	// 纬度
	@DatabaseField(columnName = "lat")
	private double lat;

	// 经度
	@DatabaseField(columnName = "lng")
	private double lng;

	// 城市码
	@DatabaseField(columnName = "cityCode")
	private String cityCode;

	/**
	 * cityCode is stored and readable through its accessors, but toString leaves it out.
	 */
	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSpinner() {
		return spinner;
	}

	public void setSpinner(String spinner) {
		this.spinner = spinner;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	/**
	 * Omits cityCode and uses the PlaceHistoryBean label like OriginPlace, so log lines alone don't
	 * tell the two tables apart.
	 */
	@Override
	public String toString() {
		return "PlaceHistoryBean{" +
				"id:" + id + "," +
				"spinner:" + spinner + ",title:" + title + "," +
				"lat:" + lat + "," + "lng" + lng +
				"}";
	}
}
