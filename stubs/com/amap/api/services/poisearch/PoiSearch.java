// Part of the AMap search stand-in (not the maker's SDK): keyword search for places in a city,
// answered from the stand-in's place list (StandInPlaces). A place matches when its name, street
// address or district holds the keyword, or the keyword holds its name or street address (so an
// address found by reverse geocoding finds its place); places whose name matches come first. An
// empty keyword finds nothing. The city may be a name ("广州", "广州市") or a city code; an
// empty one searches every city. Pages count from 0. The answer reaches the listener on the main
// looper, after the call returns, with code 0.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int resultCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int resultCode);
	}

	public static class Query {
		private final String query;
		private final String city;
		private int pageNum;
		private int pageSize = 20;

		/** ctgr (a category filter) is not used: the place list has no categories. */
		public Query(String query, String ctgr, String city) {
			this.query = query == null ? "" : query;
			this.city = city;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * The search runs at once on the calling thread and always answers with code 0, whereas AMap
	 * queries its web service and can report an error.
	 */
	public void searchPOIAsyn() {
		final OnPoiSearchListener target = listener;
		final PoiResult result = search(query.query, query.city, query.pageNum, query.pageSize);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onPoiSearched(result, 0);
				}
			}
		});
	}

	private static PoiResult search(String keyword, String city, int pageNum, int pageSize) {
		List<StandInPlaces.Place> byName = new ArrayList<StandInPlaces.Place>();
		List<StandInPlaces.Place> byOther = new ArrayList<StandInPlaces.Place>();
		String kw = keyword.trim();
		if (kw.length() > 0) {
			for (StandInPlaces.Place place : StandInPlaces.all()) {
				if (!place.inCity(city)) {
					continue;
				}
				if (place.name.contains(kw) || kw.contains(place.name)) {
					byName.add(place);
				} else if (place.address.contains(kw) || place.district.contains(kw)
						|| kw.contains(place.address)) {
					byOther.add(place);
				}
			}
		}
		byName.addAll(byOther);
		int size = Math.max(1, pageSize);
		ArrayList<PoiItem> page = new ArrayList<PoiItem>();
		for (int i = Math.max(0, pageNum) * size; i < byName.size() && page.size() < size; i++) {
			page.add(new PoiItem(byName.get(i)));
		}
		return new PoiResult(page);
	}
}
