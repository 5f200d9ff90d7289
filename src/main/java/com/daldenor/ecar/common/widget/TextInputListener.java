package com.daldenor.ecar.common.widget;

/**
 * Receives the text typed into an InputDialog when its OK button is pressed.
 */
public interface TextInputListener {
    /**
     * Called after the dialog is dismissed; inputStr is never null and is "" when nothing was
     * typed.
     */
    public void onTextInput(String inputStr);
}
