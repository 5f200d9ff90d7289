/*
 * Lets the user set a whole number that starts from ParameterStore.getCarSeat and is stepped by
 * plus and minus buttons. On confirm the number is stored with setCarSeat and passed to the
 * listener. The close image dismisses without storing or reporting. Until confirm, the number
 * lives only in count.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseDialog;
import com.daldenor.ecar.util.ParameterStore;

public class CounterDialog extends BaseDialog implements View.OnClickListener {

	private ImageView closeButton;
	private Button confirmButton;
	private Button minusButton;
	private Button plusButton;
	private TextView countView;

	private OnCountConfirmedListener countListener;
	/**
	 * Current value shown in countView; after construction only the plus and minus taps change it.
	 */
	private int count;

	public CounterDialog(Context context, OnCountConfirmedListener listener) {
		super(context);
		// init sets click handlers on button fields that only findView assigns, so findView must
		// already have run inside super(context).
		init();
		count = ParameterStore.getCarSeat(context);
		this.countListener = listener;
		countView.setText(count + "");
	}

	@Override
	protected int getLayoutId() {
		return 2130903088;
	}

	@Override
	protected void findView() {
		countView = (TextView) findViewByID(R.id.txt_dialog_num);
		closeButton = (ImageView) findViewByID(R.id.yml_dialog_close_img);
		confirmButton = (Button) findViewByID(R.id.btn_dialog_confirm);
		minusButton = (Button) findViewByID(R.id.btn_dialog_sub);
		plusButton = (Button) findViewByID(R.id.btn_dialog_add);
	}

	protected void init() {
		closeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.yml_dialog_close_img:
			CounterDialog.this.dismiss();
			break;
		case R.id.btn_dialog_confirm:
			// With a null listener, confirm neither stores nor reports the count; it only
			// dismisses.
			if (countListener != null) {
				ParameterStore.setCarSeat(getContext(), count);
				countListener.onCountConfirmed(count);
			}
			CounterDialog.this.dismiss();
			break;
		case R.id.btn_dialog_sub:
			// Minus stops at 1: from 2 a tap gives 1, and at 1 it does nothing. Plus has no upper
			// bound.
			if (count > 1) {
				count--;
				refreshCount();
			}
			break;
		case R.id.btn_dialog_add:
			count++;
			refreshCount();
			break;

		default:
			break;
		}
	}

	private void refreshCount() {
		// The minus button looks disabled at the floor of 1 (or below, from a stored value).
		if (count <= 1) {
			minusButton.setBackgroundResource(2130837578);
		} else {
			minusButton.setBackgroundResource(2130837581);
		}
		countView.setText(count + "");
	}

}
