/*
 * Builds a two-button confirmation dialog from plain strings and routes each click to the listener
 * given for that button. findView looks up the views and wires both buttons, and then the
 * constructor fills in the texts. Each click dismisses the dialog first and then calls the chosen
 * listener.
 */
package com.daldenor.ecar.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseDialog;

import app.common.dialog.ViewClickListener;

/**
 * Title, message and two buttons. Shows itself when created; an empty title hides the title.
 * Either button dismisses the dialog after calling its listener, if any.
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button okButton;
    /**
     * Either listener may be null; that button then only dismisses the dialog.
     */
    private ViewClickListener cancelListener;
    private ViewClickListener okListener;

    public ConfirmDialog(Context context, String title, String message, String cancelText,
                         String okText, ViewClickListener cancelListener, ViewClickListener okListener) {
        super(context);
        this.cancelListener = cancelListener;
        this.okListener = okListener;
        // The views are used right after super(context), so findView must already have run by
        // then; a null title and an empty one both hide the title view.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        contentView.setText(message);
        cancelButton.setText(cancelText);
        okButton.setText(okText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.confirm_dialog;
    }

    @Override
    protected void findView() {
        titleView = findViewByID(R.id.confirm_dialog_title);
        contentView = findViewByID(R.id.confirm_dialog_content);
        cancelButton = findViewByID(R.id.confirm_dialog_cancel);
        okButton = findViewByID(R.id.confirm_dialog_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is picked before dismiss runs, and any view other than the OK button counts
        // as cancel.
        ViewClickListener listener = v == okButton ? okListener : cancelListener;
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
