/*
 * Offers four labelled options, reports the tapped one as a code from 1 to 4, then closes. The
 * close image closes without reporting. Codes follow the label order: line_option_label gives 1,
 * busy_option_label 2, fly_option_label 3 and break_option_label 4.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseDialog;

public class RidePreferenceDialog extends BaseDialog implements View.OnClickListener {

	private ImageView closeButton;

	/**
	 * May be null; each option tap checks it before calling.
	 */
	private OnPreferenceSelectedListener preferenceListener;

	private TextView highwayOption;
	private TextView luggageOption;
	private TextView petOption;
	private TextView slowOption;

	public RidePreferenceDialog(Context context,
			OnPreferenceSelectedListener listener) {
		super(context);
		// init sets handlers on views that findView assigns, so it depends on findView having run
		// during super(context).
		init();
		this.preferenceListener = listener;
	}

	@Override
	protected int getLayoutId() {
		return 2130903084;
	}

	@Override
	protected void findView() {
		closeButton = (ImageView) findViewByID(R.id.yml_dialog_close_img);
		highwayOption = (TextView) findViewByID(R.id.line_option_label);
		luggageOption = (TextView) findViewByID(R.id.busy_option_label);
		petOption = (TextView) findViewByID(R.id.fly_option_label);
		slowOption = (TextView) findViewByID(R.id.break_option_label);
	}

	protected void init() {
		closeButton.setOnClickListener(this);
		highwayOption.setOnClickListener(this);
		luggageOption.setOnClickListener(this);
		petOption.setOnClickListener(this);
		slowOption.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Ids other than the five wired views fall to default and do nothing.
		switch (view.getId()) {

		case R.id.yml_dialog_close_img:
			RidePreferenceDialog.this.dismiss();
			break;
		case R.id.line_option_label: {
			// The dialog dismisses whether or not a listener was given, so with a null listener an
			// option tap acts like close.
			if (preferenceListener != null) {
				preferenceListener.onPreferenceSelected(1);
			}
			RidePreferenceDialog.this.dismiss();
		}
			break;
		case R.id.busy_option_label: {
			if (preferenceListener != null) {
				preferenceListener.onPreferenceSelected(2);
			}
			RidePreferenceDialog.this.dismiss();
		}
			break;
		case R.id.fly_option_label: {
			if (preferenceListener != null) {
				preferenceListener.onPreferenceSelected(3);
			}
			RidePreferenceDialog.this.dismiss();
		}
			break;
		case R.id.break_option_label: {
			if (preferenceListener != null) {
				preferenceListener.onPreferenceSelected(4);
			}
			RidePreferenceDialog.this.dismiss();
		}
			break;

		default:
			break;
		}
	}

}
