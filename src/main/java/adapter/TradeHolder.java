/*
 * Keeps a wallet record row's avatar and four text views as its tag, so lookups happen once.
 */
package adapter;

import android.widget.TextView;

import com.daldenor.ecar.common.view.RoundDrawee;

class TradeHolder {
	final WalletRecordAdapter adapter;
	TextView timeText, contentText, userNameText, priceText;
	RoundDrawee headImage;

	TradeHolder(WalletRecordAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
