/*
 * Holds the seven views of an order row, kept as the row's tag so recycled rows reuse them.
 */
package adapter;

import android.widget.TextView;

import com.daldenor.ecar.common.view.RoundDrawee;

class OrderHolder {
	final OrderListAdapter adapter;
	RoundDrawee headImage;
	TextView sDesText, eDesText;
	TextView priceText, startTimeText, nameText, statusText;

	OrderHolder(OrderListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
