/*
 * Lets the user pick an origin or a destination, filling the list from the local history or from
 * AMap POI search replies received in onPoiSearched. places is the one list PlaceAdapter draws:
 * resetResults refills it from history, page 0 of a search replaces it, and later pages append to
 * it. pageNum, searching, endOfList and dialogShowing are package-visible, and each helper
 * listener is handed this activity. Picking a row records it in the history store of its type,
 * returns it and ends the screen.
 */
package com.daldenor.ecar.carpooling.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseActivity;
import com.daldenor.ecar.util.ParameterStore;

import java.util.ArrayList;
import java.util.List;

import entity.DestinationPlace;
import entity.OriginPlace;
import db.LocationStore;
import db.TrackPointStore;

/**
 * 选择地点: keyword search of places in the current city, 20 per page, with the places chosen
 * before listed while the search box is empty. Extra "type" is "PO" (origin) or "PD"
 * (destination). Returns result code 3 with "AD" (the place, or "NONE" when left without a
 * choice), "type", "PLA", "PLO" and "PCC" (city code).
 */
public class SetPlaceActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, View.OnClickListener {

    private EditText searchText;
    View clearButton;
    private TextView cancelButton;
    /**
     * Declared as AbsListView but found as a ListView, so setting the adapter and item clicks need
     * a cast.
     */
    AbsListView listView;
    BaseAdapter adapter;

    PoiSearch.Query poiQuery;
    PoiSearch poiSearch;
    int pageNum;
    /**
     * searching is cleared on every reply and by resetResults; endOfList is true while the history
     * shows and after a short or failed page.
     */
    boolean searching;
    boolean endOfList;
    /**
     * Keeps failure dialogs from stacking up; the dialog's dismiss listener is handed this
     * activity.
     */
    boolean dialogShowing;

    private String type;
    /** Rows shown in the list: the history while the box is empty, else the search results. */
    private List<Place> places = new ArrayList<Place>();
    private List<Place> history = new ArrayList<Place>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_place;
    }

    @Override
    protected void findView() {
        searchText = (EditText) findViewById(R.id.edt_search);
        clearButton = findViewById(R.id.btn_clean);
        cancelButton = (TextView) findViewById(R.id.place_cancel);
        listView = (ListView) findViewById(R.id.lv_result);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        if (type == null) {
            // A missing type extra means origin.
            type = "PO";
        }
        searchText.setHint(type.equals("PO") ? "从哪里出发" : "要去哪里");
        // Must run before resetResults, which copies history into the visible list.
        loadHistory();

        adapter = new PlaceAdapter();
        ((ListView) listView).setAdapter(adapter);
        resetResults();

        pageNum = 0;
        String city = ParameterStore.getCity(getThis());
        poiQuery = new PoiSearch.Query("", "", city);
        poiSearch = new PoiSearch(this, poiQuery);

        // Transparent rather than gone, so the button keeps its place in the layout and still
        // takes taps.
        clearButton.setAlpha(0.0f);
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchText.addTextChangedListener(new PlaceSearchTextWatcher(this));
        listView.setOnScrollListener(new PlaceListScrollListener(this));
        ((ListView) listView).setOnItemClickListener(new PlaceItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v == clearButton) {
            // setText fires the search box's TextWatcher just as typing does.
            searchText.setText("");
        } else if (v == cancelButton) {
            returnNone();
        }
    }

    @Override
    public void onBackPressed() {
        returnNone();
    }

    /**
     * Origins and destinations keep separate histories, newest first.
     */
    private void loadHistory() {
        // Cleared first so that calling this again does not duplicate rows.
        history.clear();
        if (type.equals("PO")) {
            for (OriginPlace location : new LocationStore(getThis()).findAll()) {
                // The stored spinner text becomes the row's snippet.
                history.add(new Place(location.getTitle(), location.getSpinner(), location.getLat(), location.getLng(), location.getCityCode()));
            }
        } else {
            for (DestinationPlace point : new TrackPointStore(getThis()).findAll()) {
                history.add(new Place(point.getTitle(), point.getSpinner(), point.getLat(), point.getLng(), point.getCityCode()));
            }
        }
    }

    /**
     * Drops the search results and shows the history again.
     */
    void resetResults() {
        places.clear();
        places.addAll(history);
        searching = false;
        // endOfList set to true stops paging while the history is shown.
        endOfList = true;
    }

    void selectPlace(int position) {
        // Positions outside the current list are ignored, for example a tap on a row index the
        // list no longer has.
        if (position < 0 || position >= places.size()) {
            return;
        }
        Place place = places.get(position);
        if (type.equals("PO")) {
            OriginPlace location = new OriginPlace();
            location.setTitle(place.title);
            location.setSpinner(place.snippet);
            location.setLat(place.lat);
            location.setLng(place.lng);
            location.setCityCode(place.cityCode);
            // Recorded in the store that loadHistory reads for origins, so it is offered next
            // time.
            new LocationStore(getThis()).saveIfAbsent(location);
        } else {
            DestinationPlace point = new DestinationPlace();
            point.setTitle(place.title);
            point.setSpinner(place.snippet);
            point.setLat(place.lat);
            point.setLng(place.lng);
            point.setCityCode(place.cityCode);
            // Destinations go to their own store, the one loadHistory reads when type is not PO.
            new TrackPointStore(getThis()).saveIfAbsent(point);
        }

        Intent intent = new Intent();
        intent.putExtra("AD", place.title);
        intent.putExtra("type", type);
        intent.putExtra("PLA", place.lat);
        intent.putExtra("PLO", place.lng);
        intent.putExtra("PCC", place.cityCode);
        // A real pick and a cancel share result code 3; the caller tells them apart by AD.
        setResult(3, intent);
        finish();
    }

    private void returnNone() {
        Intent intent = new Intent();
        // Only AD and type are set, so the caller must check AD before reading PLA, PLO or PCC.
        intent.putExtra("AD", "NONE");
        intent.putExtra("type", type);
        setResult(3, intent);
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        // Cleared first, even for the replies dropped below, so no reply leaves the flag set.
        searching = false;
        // Results that arrive after the box was cleared are dropped.
        if (searchText.getText().length() == 0) {
            return;
        }
        // Any nonzero code, or a missing result or list, counts as a failure and stops paging.
        if (resultCode != 0 || result == null || result.getPois() == null) {
            endOfList = true;
            // For example, two failed pages in a row raise one dialog, not two; the flag is set
            // before show.
            if (!dialogShowing) {
                dialogShowing = true;
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setMessage("搜索失败，请检查网络后重试")
                        .setPositiveButton("确定", null)
                        .create();
                dialog.setOnDismissListener(new PlaceDialogDismissListener(this));
                dialog.show();
            }
            return;
        }
        // Page 0 replaces the list; later pages append.
        if (pageNum == 0) {
            places.clear();
        }
        // For example, 47 matches arrive as pages of 20, 20 and 7, and the 7 ends paging. With
        // exactly 40 matches the third page is empty, which adds no rows but still sets endOfList.
        // An empty page 0 leaves the list empty, with no history shown.
        List<PoiItem> pois = result.getPois();
        for (int i = 0; i < pois.size(); i++) {
            PoiItem item = pois.get(i);
            // getLatLonPoint is read without a null check, so each POI must carry a point.
            places.add(new Place(item.getTitle(), item.getSnippet(), item.getLatLonPoint().getLatitude(),
                    item.getLatLonPoint().getLongitude(), item.getCityCode()));
        }
        // A page shorter than 20 is the last one.
        endOfList = pois.size() < 20;
        // The list is redrawn even when the page added nothing.
        adapter.notifyDataSetChanged();
    }

    /**
     * Detail results are ignored.
     */
    @Override
    public void onPoiItemDetailSearched(PoiItemDetail detail, int resultCode) {
    }

    /**
     * A place row: name, address line, point and city code.
     */
    static class Place {
        /**
         * Its fields are final, so one Place can sit in both history and places.
         */
        final String title;
        final String snippet;
        final double lat;
        final double lng;
        final String cityCode;

        Place(String title, String snippet, double lat, double lng, String cityCode) {
            this.title = title;
            this.snippet = snippet;
            this.lat = lat;
            this.lng = lng;
            this.cityCode = cityCode;
        }
    }

    /**
     * Reads places directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private class PlaceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return places.size();
        }

        @Override
        public Object getItem(int position) {
            return places.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(SetPlaceActivity.this).inflate(R.layout.item_set_place, parent, false);
            }
            // Views are looked up on each bind without a holder; a null snippet shows as empty
            // text.
            Place place = places.get(position);
            ((TextView) convertView.findViewById(R.id.place_title)).setText(place.title);
            ((TextView) convertView.findViewById(R.id.place_snippet)).setText(place.snippet == null ? "" : place.snippet);
            return convertView;
        }
    }
}
