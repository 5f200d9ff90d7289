package com.daldenor.ecar.common.widget;

import android.content.Context;
import android.widget.TextView;

import com.daldenor.ecar.R;
import com.daldenor.ecar.common.base.BaseDialog;

/**
 * Spinner with a message. Shows itself when created; callers keep it and reuse it through
 * setMessage and show.
 */
public class LoadingDialog extends BaseDialog {

    /**
     * Filled by findView inside super(context), so setMessage works from the constructor on.
     */
    private TextView messageView;

    public LoadingDialog(Context context, String message) {
        super(context);
        // A tap outside doesn't close it; the back key still can, since cancelable is left
        // unchanged.
        setCanceledOnTouchOutside(false);
        setMessage(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loading_dialog;
    }

    @Override
    protected void findView() {
        messageView = findViewByID(R.id.loading_dialog_msg);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
