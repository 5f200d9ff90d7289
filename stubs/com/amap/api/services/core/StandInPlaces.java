// Part of the AMap stand-in (not the maker's SDK): the small place list that location, POI search,
// reverse geocoding and route search answer from. About thirty real places of Guangzhou and
// Shenzhen with name, street address, province, city, city code, district and coordinates
// (GCJ-02, to a few metres). Distances are great-circle (haversine) distances in metres.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class StandInPlaces {

	/** A place whose city is farther than this from a point does not name that point's city. */
	public static final double CITY_RADIUS_METRES = 60000;

	public static final class Place {
		public final String name;
		public final String address;
		public final String province;
		public final String city;
		public final String cityCode;
		public final String district;
		public final double lat;
		public final double lng;

		Place(String name, String address, String province, String city, String cityCode,
				String district, double lat, double lng) {
			this.name = name;
			this.address = address;
			this.province = province;
			this.city = city;
			this.cityCode = cityCode;
			this.district = district;
			this.lat = lat;
			this.lng = lng;
		}

		/** Whether a query's city ("广州", "广州市" or the city code "020") names this place's city. */
		public boolean inCity(String queryCity) {
			if (queryCity == null || queryCity.length() == 0) {
				return true;
			}
			String bare = queryCity.endsWith("市") ? queryCity.substring(0, queryCity.length() - 1)
					: queryCity;
			return city.equals(queryCity) || city.equals(bare + "市") || cityCode.equals(queryCity);
		}
	}

	private static final List<Place> PLACES = new ArrayList<Place>();

	private static void gz(String name, String address, String district, double lat, double lng) {
		PLACES.add(new Place(name, address, "广东省", "广州市", "020", district, lat, lng));
	}

	private static void sz(String name, String address, String district, double lat, double lng) {
		PLACES.add(new Place(name, address, "广东省", "深圳市", "0755", district, lat, lng));
	}

	static {
		gz("广州塔", "阅江西路222号", "海珠区", 23.106414, 113.324553);
		gz("天河城", "天河路208号", "天河区", 23.132390, 113.322830);
		gz("正佳广场", "天河路228号", "天河区", 23.132840, 113.327232);
		gz("天河体育中心", "天河路299号", "天河区", 23.139230, 113.325920);
		gz("花城广场", "珠江新城花城大道", "天河区", 23.119630, 113.323980);
		gz("广州东站", "东站路1号", "天河区", 23.150684, 113.324914);
		gz("华南农业大学", "五山路483号", "天河区", 23.158470, 113.353820);
		gz("华南理工大学五山校区", "五山路381号", "天河区", 23.155570, 113.343860);
		gz("暨南大学", "黄埔大道西601号", "天河区", 23.130190, 113.347870);
		gz("广州火车站", "环市西路159号", "越秀区", 23.149127, 113.257585);
		gz("越秀公园", "解放北路988号", "越秀区", 23.140660, 113.266120);
		gz("北京路步行街", "北京路", "越秀区", 23.124730, 113.268927);
		gz("上下九步行街", "上下九路", "荔湾区", 23.118040, 113.249260);
		gz("陈家祠", "中山七路恩龙里34号", "荔湾区", 23.125870, 113.245720);
		gz("中山大学南校区", "新港西路135号", "海珠区", 23.096430, 113.298790);
		gz("广州南站", "南站北路", "番禺区", 22.988870, 113.269190);
		gz("长隆欢乐世界", "汉溪大道东", "番禺区", 23.004400, 113.329500);
		gz("白云国际机场", "机场路", "白云区", 23.392436, 113.298786);
		sz("深圳北站", "致远中路", "龙华区", 22.609700, 114.029100);
		sz("深圳站", "建设路1003号", "罗湖区", 22.531900, 114.117700);
		sz("罗湖口岸", "人民南路", "罗湖区", 22.530300, 114.113100);
		sz("东门老街", "东门中路", "罗湖区", 22.547700, 114.120700);
		sz("市民中心", "福中三路", "福田区", 22.543600, 114.059300);
		sz("福田站", "益田路", "福田区", 22.538000, 114.055300);
		sz("华强北", "华强北路", "福田区", 22.545900, 114.088000);
		sz("世界之窗", "深南大道9037号", "南山区", 22.534600, 113.973600);
		sz("欢乐谷", "侨城西街18号", "南山区", 22.540600, 113.980600);
		sz("深圳大学", "南海大道3688号", "南山区", 22.533200, 113.936600);
		sz("深圳湾公园", "望海路", "南山区", 22.515800, 113.951400);
		sz("宝安国际机场", "机场路", "宝安区", 22.639300, 113.810700);
		sz("大梅沙海滨公园", "盐梅路", "盐田区", 22.595400, 114.305600);
	}

	private StandInPlaces() {
	}

	public static List<Place> all() {
		return PLACES;
	}

	/** The place nearest to a point, or null when none lies within CITY_RADIUS_METRES. */
	public static Place nearest(double lat, double lng) {
		Place best = null;
		double bestDistance = CITY_RADIUS_METRES;
		for (Place place : PLACES) {
			double d = distance(lat, lng, place.lat, place.lng);
			if (d <= bestDistance) {
				best = place;
				bestDistance = d;
			}
		}
		return best;
	}

	/** Great-circle distance in metres between two points. */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371000;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
	}
}
