/*
 * Shows wallet trade records as list rows. getView inflates a row only when no recycled view is
 * given, finds its avatar and four text views once into a TradeHolder kept as the tag, then binds
 * avatar, user name, content, signed price and formatted time for the position and attaches a
 * TradePhotoClickListener to the avatar. A null list yields zero rows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldenor.ecar.common.view.RoundDrawee;
import com.daldenor.ecar.util.DateUtil;

import java.util.List;

import app.carpool.model.TradeRecord;

public class WalletRecordAdapter extends BaseAdapter {

	Context context;
	List<TradeRecord> trades;

	/**
	 * 交易记录构造函数
	 */
	public WalletRecordAdapter(Context context, List<TradeRecord> trades) {
		super();
		this.context = context;
		this.trades = trades;
	}

	@Override
	public int getCount() {
		return trades == null ? 0 : trades.size();
	}

	@Override
	public Object getItem(int i) {
		return trades == null ? null : trades.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup parent) {
		TradeHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(2130903135,
					null);
			holder = new TradeHolder(this);
			holder.headImage = (RoundDrawee) view.findViewById(2131361864);
			holder.timeText = (TextView) view.findViewById(2131362118);
			holder.userNameText = (TextView) view.findViewById(2131361863);
			holder.contentText = (TextView) view.findViewById(2131362117);
			holder.priceText = (TextView) view.findViewById(2131361918);
			view.setTag(holder);
		} else {
			holder = (TradeHolder) view.getTag();
		}
		holder.headImage.setUrlThumb(trades.get(i).getImg_url());
		holder.userNameText.setText(trades.get(i).getUser_name());
		holder.contentText.setText(trades.get(i).getTrade_content());
		// Positive prices get a leading plus sign and one color; zero and negative prices get the
		// other color and print as they are, so a price of 5 reads with a plus and -5 keeps its
		// own minus sign.
		if (trades.get(i).getTrade_price() > 0) {
			holder.priceText.setTextColor(context.getResources().getColor(
					2131296287));
			holder.priceText.setText("+" + trades.get(i).getTrade_price());
		} else {
			holder.priceText.setTextColor(context.getResources().getColor(
					2131296278));
			// Concatenating with an empty string hands setText text rather than a bare number.
			holder.priceText.setText("" + trades.get(i).getTrade_price());
		}
		holder.timeText.setText(DateUtil.formatDateTime(trades.get(i)
				.getTrade_time()));
		// 查看用户头像大图
		holder.headImage.setOnClickListener(new TradePhotoClickListener(this, holder, i));
		return view;
	}

}
