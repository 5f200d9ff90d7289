/*
 * Turns a tap on a list row into a place selection in SetPlaceActivity.
 */
package com.daldenor.ecar.carpooling.activity;

import android.view.View;
import android.widget.AdapterView;

class PlaceItemClickListener implements AdapterView.OnItemClickListener {
    final SetPlaceActivity activity;

    PlaceItemClickListener(SetPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A click whose view is the clearButton is ignored. Any other row selects the place at its
        // adapter position.
        if (!view.equals(activity.clearButton)) {
            activity.selectPlace(position);
        }
    }
}
