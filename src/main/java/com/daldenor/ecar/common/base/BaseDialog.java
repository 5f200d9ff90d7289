/*
 * Dialog base whose constructors set the layout, run findView and show the dialog at once. dismiss
 * reports to a DismissListener only when the underlying dismiss did not throw, while
 * dismissWithoutCallback closes the dialog without notifying anyone.
 */
package com.daldenor.ecar.common.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.daldenor.ecar.util.ToastUtil;

public abstract class BaseDialog extends Dialog {


    /**
     * Set by setDismissListener; while it is null, dismiss notifies no one.
     */
    private DismissListener listener;
    private int layoutId = 0;

    public BaseDialog(Context context) {
        // default dialog theme resource
        super(context, 2131099653);
        init();
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    protected abstract void findView();

    protected abstract int getLayoutId();

    public <T extends View> T findViewByID(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Exceptions from dismissing, for example after the window has gone, are swallowed, and
        // the listener is then skipped; the listener's own exceptions are not swallowed.
        try {
            super.dismiss();
        } catch (Exception e) {
            return;
        }
        if (listener != null) {
            listener.onDismiss(this);
        }
    }



    /**
     * Swallows any dismiss exception and never calls the listener.
     */
    public void dismissWithoutCallback() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Runs from the superclass constructors, before subclass field initializers, so getLayoutId
     * and findView must not rely on subclass fields.
     */
    private void init() {
        if(getLayoutId()!=0){
            setContentView(getLayoutId());
        }
        findView();
        show();
    }

    public void setDismissListener(DismissListener listener) {
        this.listener = listener;
    }

    public void showToast(String content) {
        ToastUtil.showShort(content);
    }
}
