/*
 * Collects a free-text note in an edit field prefilled from ParameterStore.getLastRemark. Tapping
 * any of eight phrase labels appends a fixed phrase to the text. On confirm the text is stored
 * back with setLastRemark and passed to the listener. The close image dismisses without doing
 * either.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseDialog;
import com.daldenor.ecar.util.ParameterStore;

public class NoteInputDialog extends BaseDialog implements View.OnClickListener {

	private Button confirmButton;
	/**
	 * Public, unlike the other views, so code holding the dialog can reach the close image
	 * directly.
	 */
	public ImageView closeButton;

	private EditText inputField;
	private TextView highwayPhrase;
	private TextView luggagePhrase;
	private TextView petPhrase;
	private TextView slowPhrase;
	private TextView hurryPhrase;
	private TextView flexPhrase;
	private TextView noChatPhrase;
	private TextView newDriverPhrase;

	private OnTextConfirmedListener textListener;

	private String savedText;

	public NoteInputDialog(Context context, OnTextConfirmedListener listener) {
		super(context);
		// init sets handlers on views that findView assigns, so those fields must already be set
		// when it runs.
		init();
		textListener = listener;
		savedText = ParameterStore.getLastRemark(context);
		inputField.setText(savedText);
	}

	@Override
	protected int getLayoutId() {
		return 2130903093;
	}

	@Override
	protected void findView() {
		closeButton = (ImageView) findViewById(R.id.yml_dialog_close_img);
		// The confirm button is found by a raw id, and onClick matches the same literal, so both
		// must change together.
		confirmButton = (Button) findViewById(2131362068);
		inputField = (EditText) findViewById(R.id.et_dialog_remark);
		highwayPhrase = (TextView) findViewById(R.id.line_option_label);
		luggagePhrase = (TextView) findViewById(R.id.busy_option_label);
		petPhrase = (TextView) findViewById(R.id.fly_option_label);
		slowPhrase = (TextView) findViewById(R.id.break_option_label);
		hurryPhrase = (TextView) findViewById(R.id.need_option_label);
		flexPhrase = (TextView) findViewById(R.id.waiting_option_label);
		noChatPhrase = (TextView) findViewById(R.id.introduction_option_label);
		newDriverPhrase = (TextView) findViewById(R.id.newdriver_option_label);

	}

	protected void init() {
		closeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		highwayPhrase.setOnClickListener(this);
		luggagePhrase.setOnClickListener(this);
		petPhrase.setOnClickListener(this);
		slowPhrase.setOnClickListener(this);
		hurryPhrase.setOnClickListener(this);
		flexPhrase.setOnClickListener(this);
		noChatPhrase.setOnClickListener(this);
		newDriverPhrase.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.yml_dialog_close_img:
			this.dismiss();
			break;
		case 2131362068:
			// The store and the callback happen only when a listener was given; with none, confirm
			// just dismisses.
			if (textListener != null) {
				ParameterStore.setLastRemark(getContext(), inputField.getText()
						.toString());
				textListener.onTextConfirmed(inputField.getText().toString());
			}
			NoteInputDialog.this.dismiss();
			break;
		case R.id.line_option_label:
			// Each label appends its phrase with a space on each side, so phrases stay apart. For
			// example, text "a" becomes "a " plus the phrase plus " ". Tapping the same label
			// twice adds the phrase twice.
			inputField.setText(inputField.getText() + " 会走高速 ");
			// setSelection moves the cursor to the end of the new text, so typing continues after
			// the appended phrase.
			inputField.setSelection(inputField.getText().length());
			break;
		case R.id.busy_option_label:
			inputField.setText(inputField.getText() + " 有地方放行李 ");
			inputField.setSelection(inputField.getText().length());
			break;
		case R.id.fly_option_label:
			inputField.setText(inputField.getText() + " 不要带萌宠喔 ");
			inputField.setSelection(inputField.getText().length());
			break;
		case R.id.break_option_label:
			inputField.setText(inputField.getText() + " 缓慢行驶 ");
			inputField.setSelection(inputField.getText().length());
			break;
		case R.id.need_option_label:
			inputField.setText(inputField.getText() + " 赶时间 ");
			inputField.setSelection(inputField.getText().length());
			break;
		case R.id.waiting_option_label:
			inputField.setText(inputField.getText() + " 前后十五分钟可行 ");
			inputField.setSelection(inputField.getText().length());
			break;
		case R.id.introduction_option_label:
			inputField.setText(inputField.getText() + " 不想聊天 ");
			inputField.setSelection(inputField.getText().length());
			break;
		case R.id.newdriver_option_label:
			inputField.setText(inputField.getText() + " 新手开车，请照顾 ");
			inputField.setSelection(inputField.getText().length());
			break;

		default:
			break;
		}
	}
}
