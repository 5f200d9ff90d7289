/*
 * Opens PhotoActivity when an order row's avatar is tapped, passing the avatar's current URL as
 * thumbUrl and the order's head image URL as url. The order is looked up in the adapter's list by
 * the stored position at click time, not at bind time.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.daldenor.ecar.carpooling.activity.PhotoActivity;

class OrderPhotoClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final OrderHolder holder;
	final int position;

	OrderPhotoClickListener(final OrderListAdapter adapter,
			final OrderHolder holder, final int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PhotoActivity.class);
		intent.putExtra("thumbUrl", holder.headImage.getCurrentUrl());
		intent.putExtra("url", adapter.orders.get(position).getHead_img());
		adapter.context.startActivity(intent);
	}
}
