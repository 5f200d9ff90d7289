/*
 * Opens PhotoActivity for a wallet record's avatar, sending the avatar's current URL as thumbUrl
 * and the record's img_url as url. The record is read from the adapter's trades list by position
 * when the click happens, not when the row was bound.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.daldenor.ecar.carpooling.activity.PhotoActivity;

class TradePhotoClickListener implements View.OnClickListener {

	final WalletRecordAdapter adapter;
	final TradeHolder holder;
	final int position;

	TradePhotoClickListener(final WalletRecordAdapter adapter,
			final TradeHolder holder, final int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 查看用户头像大图
		Intent intent = new Intent(adapter.context, PhotoActivity.class);
		intent.putExtra("thumbUrl", holder.headImage.getCurrentUrl());
		intent.putExtra("url", adapter.trades.get(position).getImg_url());
		adapter.context.startActivity(intent);
	}
}
