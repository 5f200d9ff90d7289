/*
 * Pages through POI search results in SetPlaceActivity as the list scrolls. It works with
 * PlaceSearchTextWatcher, which starts each new query at page 0, through the shared searching,
 * endOfList and pageNum fields.
 */
package com.daldenor.ecar.carpooling.activity;

import android.widget.AbsListView;

class PlaceListScrollListener implements AbsListView.OnScrollListener {
    final SetPlaceActivity activity;

    PlaceListScrollListener(SetPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Load the next result page once the last item becomes visible.
        if (!activity.searching && !activity.endOfList) {
            // Skips an empty list, where 0 + 0 == 0 would otherwise look like reaching the end.
            if (activity.listView.getChildCount() > 0) {
                // For example, rows 10 to 19 visible out of 20 gives 10 + 10 == 20, so the next
                // page loads.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    // searching is set before the asynchronous call, so later scroll events start
                    // no duplicate request until it is cleared.
                    activity.searching = true;
                    activity.pageNum++;
                    activity.poiQuery.setPageNum(activity.pageNum);
                    activity.poiSearch.searchPOIAsyn();
                }
            }
        }
    }
}
