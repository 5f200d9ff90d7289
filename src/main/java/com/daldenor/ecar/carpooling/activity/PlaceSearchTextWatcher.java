/*
 * Starts a fresh POI keyword search in SetPlaceActivity each time the search text changes, or
 * resets the results when the text is empty. A non-empty text builds a query at page 0 with page
 * size 20 in the stored city. The search runs asynchronously with the activity as its listener,
 * and PlaceListScrollListener later advances pageNum on that same query.
 */
package com.daldenor.ecar.carpooling.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.services.poisearch.PoiSearch;
import com.daldenor.ecar.util.ParameterStore;

class PlaceSearchTextWatcher implements TextWatcher {
    final SetPlaceActivity activity;

    PlaceSearchTextWatcher(SetPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (s.length() > 0) {
            activity.clearButton.setAlpha(1.0f);
            String city = ParameterStore.getCity(activity.getContext());
            // When no city is stored, a fixed default city is used.
            if (city.equals("")) {
                city = "广州";
            }
            // Each new keyword restarts paging, so scroll loading begins again from the first
            // page.
            activity.pageNum = 0;
            activity.poiQuery = new PoiSearch.Query(s.toString(), "", city);
            activity.poiQuery.setPageNum(activity.pageNum);
            activity.poiQuery.setPageSize(20);
            // Set before searching so the scroll listener does not page until results come back.
            activity.searching = true;
            activity.poiSearch = new PoiSearch(activity, activity.poiQuery);
            activity.poiSearch.setOnPoiSearchListener(activity);
            activity.poiSearch.searchPOIAsyn();
        } else {
            // Empty text hides the clear button through its alpha and clears the list. It then
            // rebuilds an empty query and search object without starting a search, using the
            // stored city with no fallback and attaching no listener.
            activity.clearButton.setAlpha(0.0f);
            activity.resetResults();
            activity.adapter.notifyDataSetChanged();
            activity.pageNum = 0;
            String city = ParameterStore.getCity(activity.getContext());
            activity.poiQuery = new PoiSearch.Query("", "", city);
            activity.poiSearch = new PoiSearch(activity, activity.poiQuery);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }
}
