package com.daldenor.ecar.common.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText whose background shows whether it holds text (see CountTextWatcher). A watcher added
 * from outside is kept in textWatcher and called by CountTextWatcher after the background change.
 */
public class CountEditText extends EditText {

    TextWatcher textWatcher;

    public CountEditText(Context context) {
        super(context);
        // Goes to super because the override below only stores the watcher, which would leave
        // CountTextWatcher unregistered.
        super.addTextChangedListener(new CountTextWatcher(this));
    }

    public CountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addTextChangedListener(new CountTextWatcher(this));
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        textWatcher = watcher;
    }
}
