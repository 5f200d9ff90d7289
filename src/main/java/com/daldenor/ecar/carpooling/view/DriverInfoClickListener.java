/*
 * Click handler for a driver row that opens the driver profile screen with a status extra of 2 and
 * the row's route id. It does nothing when the row has no route.
 */
package com.daldenor.ecar.carpooling.view;

import android.content.Intent;
import android.view.View;

import com.daldenor.ecar.carpooling.activity.DriverUserInfoActivity;

class DriverInfoClickListener implements View.OnClickListener {
    final ItemChooseDriver item;

    DriverInfoClickListener(ItemChooseDriver item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.route != null) {
            Intent intent = new Intent(item.getContext(), DriverUserInfoActivity.class);
            intent.putExtra("status", 2);
            intent.putExtra("rid", item.route.getRoute_id());
            item.getContext().startActivity(intent);
        }
    }
}
