/*
 * Receives TimeChooser selections: changing ones during drags and taps, a confirmed one when a
 * drag ends.
 */
package com.daldenor.ecar.common.view;

import android.view.View;

public interface TimeChooserListener {
    void onSelectionChanging(View view, int newIndex, String newTimeStr);
    void onSelectionConfirmed(View view, int newIndex, String newTimeStr);
}
