/*
 * Watches a CountEditText's text, switching its background between an empty-text drawable and a
 * non-empty one on every change, and forwarding all three callbacks to the edit text's own
 * textWatcher field when one is set.
 */
package com.daldenor.ecar.common.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldenor.ecar.R;
import com.daldenor.ecar.util.DeviceUtil;

class CountTextWatcher implements TextWatcher {
    final CountEditText editText;

    CountTextWatcher(CountEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (editText.textWatcher != null) {
            editText.textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            editText.setBackgroundResource(R.drawable.anim_virtual_keyboard_button_nohint);
        } else {
            editText.setBackgroundResource(R.drawable.anim_round_stroke_rectange);
        }

        // Assigning a background can replace the view's padding with the drawable's own, so a 10
        // dp left inset is reapplied after each swap and the other sides are set to zero.
        editText.setPadding(DeviceUtil.dipToPx(10, editText.getResources()), 0, 0, 0);
        if (editText.textWatcher != null) {
            editText.textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText.textWatcher != null) {
            editText.textWatcher.afterTextChanged(s);
        }
    }
}
