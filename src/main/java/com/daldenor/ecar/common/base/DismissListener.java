/*
 * Callback that BaseDialog.dismiss calls with the dialog after a successful dismiss.
 */
package com.daldenor.ecar.common.base;

import android.app.Dialog;

public interface DismissListener {
    public void onDismiss(Dialog dialog);
}
