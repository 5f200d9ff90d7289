package com.daldenor.ecar.bypass.widget;

/**
 * Carries an error message as text.
 */
public interface OnErrorListener {
    public void onError(String errMsg);
}
