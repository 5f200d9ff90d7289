/*
 * Fetches the next POI page once the list is scrolled to its end, if no request is pending and
 * more data may exist. For example, 21 rows (20 results plus the footer) with rows 12 to 20
 * visible give 12 + 9 = 21, so page 1 is requested with the current query.
 */
package com.daldenor.ecar.im.activity;

import android.widget.AbsListView;

class LocationScrollListener implements AbsListView.OnScrollListener {

	final ChatLocationActivity activity;

	LocationScrollListener(ChatLocationActivity a) {
		activity = a;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (!activity.loading && !activity.noMoreData) {
			if (activity.resultList.getChildCount() > 0) {
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					activity.loading = true;
					activity.pageNum++;
					activity.poiQuery.setPageNum(activity.pageNum);
					activity.poiSearch.searchPOIAsyn();
				}
			}
		}

	}
}
