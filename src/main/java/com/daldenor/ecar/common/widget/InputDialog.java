/*
 * Asks for one line of text and hands it back through a TextInputListener when OK is pressed.
 * findView looks up the views and wires both buttons, and then the constructor sets the title, the
 * starting text and the button labels. onClick dismisses the dialog before calling the matching
 * listener.
 */
package com.daldenor.ecar.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseDialog;

import app.common.dialog.ViewClickListener;

/**
 * Title and one line of text, prefilled with the current value. Shows itself when created; OK
 * hands the typed text to the TextInputListener, cancel calls its listener if any; both dismiss.
 */
public class InputDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleView;
    private EditText editText;
    private Button cancelButton;
    private Button okButton;
    private ViewClickListener cancelListener;
    private TextInputListener inputListener;

    public InputDialog(Context context, String title, String text, String cancelText, String okText,
                       ViewClickListener cancelListener, TextInputListener inputListener) {
        super(context);
        this.cancelListener = cancelListener;
        this.inputListener = inputListener;
        // These views are used right after super(context), so findView must have run during it.
        titleView.setText(title);
        // With null text the field keeps whatever the layout gives it; otherwise the cursor goes
        // after the last character, so typing appends.
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        cancelButton.setText(cancelText);
        okButton.setText(okText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.input_dialog;
    }

    @Override
    protected void findView() {
        titleView = findViewByID(R.id.input_dialog_title);
        editText = findViewByID(R.id.input_dialog_edit);
        cancelButton = findViewByID(R.id.input_dialog_cancel);
        okButton = findViewByID(R.id.input_dialog_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text is read after dismiss; the EditText still holds it, so the OK listener gets
        // what was typed, which may be empty.
        dismiss();
        if (v == okButton) {
            if (inputListener != null) {
                inputListener.onTextInput(editText.getText().toString());
            }
        } else if (cancelListener != null) {
            cancelListener.onClick(v);
        }
    }
}
