/*
 * Shows a confirm dialog with the selected driver's price times the stored seat count. Confirming
 * hands over to ConfirmRideDialogListener.
 */
package com.daldenor.ecar.carpooling.adapter;

import android.view.View;

import com.daldenor.ecar.common.widget.ConfirmDialog;
import com.daldenor.ecar.util.ParameterStore;

class ConfirmRideClickListener implements View.OnClickListener {

    final ChooseDriverAdapter adapter;
    ConfirmRideClickListener(ChooseDriverAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        // For example, a price of 15 and 2 seats makes the message show a total of 30. The index
        // here is not range-checked.
        new ConfirmDialog(adapter.context, "确认拼车",
                "共计 " + adapter.drivers.get(adapter.activity.getSelectedIndex()).getPrice() + " x " + ParameterStore.getCarSeat(adapter.activity) + " = " + adapter.drivers.get(adapter.activity.getSelectedIndex()).getPrice() * ParameterStore.getCarSeat(adapter.activity) + " 元",
                "取消", "确认", null, new ConfirmRideDialogListener(this));


    }
}
