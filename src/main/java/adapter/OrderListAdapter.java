/*
 * Shows carpool orders as list rows. getView builds an OrderCenterItem only when no recycled view
 * is given, sizes it, copies the item's child views into an OrderHolder kept as its tag, then
 * fills route, start time, name, status, price and avatar for the position. The avatar gets a new
 * OrderPhotoClickListener on every bind, replacing the one left from the row's previous position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.daldenor.ecar.bypass.widget.OrderCenterItem;
import com.daldenor.ecar.util.DateUtil;
import com.daldenor.ecar.util.ParameterStore;

import app.carpool.model.OrderItem;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	Context context;
	List<OrderItem> orders;

	public OrderListAdapter(Context context, List<OrderItem> orders) {
		super();
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int i) {
		return orders == null ? null : orders.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup parent) {
		OrderHolder holder = null;
		if (view == null) {
			view = new OrderCenterItem(context);
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					ParameterStore.getScreenWidth(context) * 19 / 20,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(param);
			// Same sizing as NotificationAdapter: 19/20 of the screen width, shifted by 1/40 so
			// both margins match.
			float x = ParameterStore.getScreenWidth(context) / 40;
			view.setX(x);
			holder = new OrderHolder(this);
			// OrderCenterItem exposes its children as fields, so no findViewById lookups are
			// needed.
			holder.headImage = ((OrderCenterItem) view).avatar;
			holder.sDesText = ((OrderCenterItem) view).startDesc;
			holder.eDesText = ((OrderCenterItem) view).endDesc;
			holder.priceText = ((OrderCenterItem) view).priceText;
			holder.startTimeText = ((OrderCenterItem) view).startTime;
			holder.nameText = ((OrderCenterItem) view).userName;
			// The status view is the item's distanceText field; the order status is written into
			// it below.
			holder.statusText = ((OrderCenterItem) view).distanceText;
			view.setTag(holder);
		} else {
			holder = (OrderHolder) view.getTag();
		}
		holder.sDesText.setText(orders.get(i).getS_des());
		holder.eDesText.setText(orders.get(i).getE_des());
		// The formatted start time is followed by a fixed suffix, and the price below gets one
		// too.
		holder.startTimeText.setText(DateUtil.formatDateTime(orders.get(i)
				.getStartTime())
				+ " 出发");
		holder.nameText.setText(orders.get(i).getName());
		holder.statusText.setText(orders.get(i).getOrder_status());
		holder.priceText.setText(orders.get(i).getPrice() + " 元");
		holder.headImage.setUrlThumb(orders.get(i).getHead_img());
		// 查看大图
		holder.headImage.setOnClickListener(new OrderPhotoClickListener(this, holder, i));
		return view;
	}
}
