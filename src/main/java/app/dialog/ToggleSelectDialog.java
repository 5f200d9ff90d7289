/*
 * Keeps one flag per weekday button, from Monday at index 0 to Sunday at 6, and draws each button
 * from its flag. In multi-select mode the flags start from ParameterStore.getRepeatDays, each tap
 * flips one flag, and confirm saves them with setRepeatDays before calling the listener. In
 * single-select mode the flags start with only Monday on, and a tap moves the one selection.
 * Closing calls neither the store nor the listener.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseDialog;
import com.daldenor.ecar.util.ParameterStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog of seven day toggles. It works in multi-select mode or single-select mode, depending on
 * singleSelect.
 */
public class ToggleSelectDialog extends BaseDialog implements View.OnClickListener {

	private OnTogglesChangedListener togglesListener;

	private Button confirmButton;
	private ImageView closeButton;

	private Button mondayButton;
	private Button tuesdayButton;
	private Button wednesdayButton;
	private Button thursdayButton;
	private Button fridayButton;
	private Button saturdayButton;
	private Button sundayButton;

	/**
	 * Buttons in the same index order as toggleStates and the switch cases in onClick; findView
	 * fills it, and updateToggle indexes into it.
	 */
	private List<Button> toggleButtons;

	/**
	 * Must hold exactly seven entries: updateToggle reaches toggleButtons only up to index 6, and
	 * onClick writes indexes 0 through 6.
	 */
	private boolean[] toggleStates;
	private boolean singleSelect;

	public ToggleSelectDialog(Context context,
			OnTogglesChangedListener listener) {
		super(context);
		this.togglesListener = listener;
		// singleSelect must be set before loadState runs, because loadState chooses the initial states
		// from it.
		singleSelect = false;
		loadState();
	}

	@Override
	protected int getLayoutId() {
		return 2130903086;
	}

	@Override
	protected void findView() {
		closeButton = (ImageView) findViewByID(R.id.yml_dialog_close_img);
		confirmButton = (Button) findViewByID(R.id.btn_dialog_confirm);
		mondayButton = (Button) findViewByID(R.id.switch_mon);
		tuesdayButton = (Button) findViewByID(R.id.switch_tue);
		wednesdayButton = (Button) findViewByID(R.id.switch_wed);
		thursdayButton = (Button) findViewByID(R.id.switch_thu);
		fridayButton = (Button) findViewByID(R.id.switch_fri);
		saturdayButton = (Button) findViewByID(R.id.switch_sat);
		sundayButton = (Button) findViewByID(R.id.switch_sun);

		toggleButtons = new ArrayList<>();
		toggleButtons.add(mondayButton);
		toggleButtons.add(tuesdayButton);
		toggleButtons.add(wednesdayButton);
		toggleButtons.add(thursdayButton);
		toggleButtons.add(fridayButton);
		toggleButtons.add(saturdayButton);
		toggleButtons.add(sundayButton);
	}

	protected void init() {
		closeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		mondayButton.setOnClickListener(this);
		tuesdayButton.setOnClickListener(this);
		wednesdayButton.setOnClickListener(this);
		thursdayButton.setOnClickListener(this);
		fridayButton.setOnClickListener(this);
		saturdayButton.setOnClickListener(this);
		sundayButton.setOnClickListener(this);
	}

	/**
	 * Builds the initial flags, draws every button, then sets the click handlers through init. The
	 * constructor reaches init only through here, so taps respond only after this runs.
	 */
	private void loadState() {
		if (singleSelect) {
			toggleStates = new boolean[] { true, false, false, false, false,
					false, false };
		} else {

			toggleStates = ParameterStore.getRepeatDays(getContext());
		}
		// Redraws all seven buttons so their backgrounds match the loaded flags rather than the
		// layout's defaults.
		for (int i = 0; i < toggleStates.length; i++) {
			updateToggle(i);
		}
		init();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.yml_dialog_close_img: {
			ToggleSelectDialog.this.dismiss();
		}
			break;
		case R.id.btn_dialog_confirm:
			if (!singleSelect) {
				// Only multi-select saves, so a single-select choice is reported but not stored.
				ParameterStore.setRepeatDays(getContext(), toggleStates);
			}
			if (togglesListener != null) {
				// The listener gets the dialog's own toggleStates array, not a copy.
				togglesListener.onTogglesChanged(toggleStates);
			}
			ToggleSelectDialog.this.dismiss();
			break;
		case R.id.switch_mon:
			if (singleSelect) {
				selectOnly(0);
			} else {
				// Multi-select flips only this day's flag and redraws that one button; for
				// example, false becomes true and the button gets the on background.
				toggleStates[0] = !toggleStates[0];
				updateToggle(0);
			}
			break;
		case R.id.switch_tue:
			if (singleSelect) {
				selectOnly(1);
			} else {
				toggleStates[1] = !toggleStates[1];
				updateToggle(1);
			}
			break;
		case R.id.switch_wed:
			if (singleSelect) {
				selectOnly(2);
			} else {
				toggleStates[2] = !toggleStates[2];
				updateToggle(2);
			}
			break;
		case R.id.switch_thu:
			if (singleSelect) {
				selectOnly(3);
			} else {
				toggleStates[3] = !toggleStates[3];
				updateToggle(3);
			}
			break;
		case R.id.switch_fri:
			if (singleSelect) {
				selectOnly(4);
			} else {
				toggleStates[4] = !toggleStates[4];
				updateToggle(4);
			}
			break;
		case R.id.switch_sat:
			if (singleSelect) {
				selectOnly(5);
			} else {
				toggleStates[5] = !toggleStates[5];
				updateToggle(5);
			}
			break;
		case R.id.switch_sun:
			if (singleSelect) {
				selectOnly(6);
			} else {
				toggleStates[6] = !toggleStates[6];
				updateToggle(6);
			}
			break;

		default:
			break;
		}
	}

	// Turns on only the toggle at the given index and turns off all others.
	private void selectOnly(int index) {
		// For index 2 the flags become false, false, true, false, false, false, false, and all
		// seven buttons are redrawn, which clears any earlier selection.
		for (int i = 0; i < toggleStates.length; i++) {
			if (i == index) {
				toggleStates[i] = true;
			} else {
				toggleStates[i] = false;
			}
			updateToggle(i);
		}
	}

	/**
	 * On flags get one drawable and off flags another; the off drawable has the same id that
	 * CounterDialog gives its minus button at the floor.
	 */
	private void updateToggle(int index) {
		if (toggleStates[index]) {
			toggleButtons.get(index).setBackgroundResource(2130837556);
		} else {
			toggleButtons.get(index)
					.setBackgroundResource(2130837578);
		}
	}
}
